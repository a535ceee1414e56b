/*
 * Stand-in for the PIM API (JSR-75), which no registry serves; see PIM.
 */
package javax.microedition.pim;

public interface ContactList extends PIMList {
}
