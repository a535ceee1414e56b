/*
 * Stand-in for the PIM API (JSR-75), which no registry serves; see PIM.
 */
package javax.microedition.pim;

public interface Contact {

	public static final int FORMATTED_NAME = 105;
	public static final int TEL = 115;

	public String getString(int field, int index);

	public int countValues(int field);
}
