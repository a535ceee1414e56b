/*
 * Stand-in for the PIM API (JSR-75), which no registry serves; see PIM.
 */
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {

	public Enumeration items();

	public void close();
}
