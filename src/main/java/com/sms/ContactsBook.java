package com.sms;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of contactsshort.
 * 
 *
 */
public class ContactsBook {
	/**
	 * Holds only ContactShort objects, since add is the only way in, so the cast in getContact
	 * holds.
	 */
	private Vector contacts;

	/**
	 * Constructor.
	 * The Vector contacts is initialised and two test contacts are added.
	 */
	public ContactsBook() {
		super();
		contacts = new Vector();
		// Every new book starts with these two sample contacts, so it is never empty and any
		// contacts added later follow them.
		ContactShort c;
		c = new ContactShort();
		c.setName("test 1");
		String[] nums = {"+5550001", "555"};
		c.setNumbers(nums);
		add(c);
		c = new ContactShort();
		c.setName("test 2");
		String[] otherNums = {"+5550001", "333"};
		c.setNumbers(otherNums);
		add(c);
	}

	/**
	 * 
	 * Adds a contact short to contact book.
	 * @param contact
	 */
	public void add(ContactShort contact) {
		contacts.addElement(contact);
	}
	/**
	 * Removes the given contact short from contact book.
	 *
	 */
	public void removeContact(ContactShort contact) {
		// Removes the first entry equal to contact; nothing happens if none matches.
		contacts.removeElement(contact);
	}
	/**
	 * Removes the contact short at the specified position from contact book.
	 *
	 */
	public void removeContact(int idx) {
		// Vector throws ArrayIndexOutOfBoundsException for an index outside 0 to size()-1.
		contacts.removeElementAt(idx);
	}
	/**
	 * Return the number of contactshort in this contact book.
	 * @return number of contacts
	 */
	public int size(){
		return contacts.size();
	}
	/**
	 * Return the contactShort in contactBook on specified index.
	 * @return contactShort
	 */
	public ContactShort getContact(int idx){
		return (ContactShort) contacts.elementAt(idx);
	}
	/**
	 * Return an enumeration of contactShort.
	 * @return contacts
	 */
	public Enumeration getContacts(){
		return contacts.elements();
	}

	/**
	 * Remove all contacts.
	 *
	 */
	public void removeAllContacts() {
		contacts.removeAllElements();
	}

}
