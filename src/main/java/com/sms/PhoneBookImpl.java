package com.sms;

import java.util.Enumeration;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;

/**
 * 
 * Implementation of java.microedition.pim.PIM to read the phonebook contacts
 * and add them to a new ContactsBook.
 * 
 * @see javax.microedition.pim.PIM
 * 
 *
 */
public class PhoneBookImpl implements PhoneBook {

	/**
	 * Gets the device contact from the device address book and
	 * adds the name with the phone numbers to a ContactShort.
	 * A contact book by contacts is retrieved and returned.
	 * 
	 * @return ContactsBook
	 */
	public ContactsBook getContactsBook() {
		// The new book already holds the two sample contacts, so they come before the device
		// entries.
		ContactsBook contactBook = new ContactsBook();
		ContactList cl = null;
		try {
			cl = (ContactList) PIM.getInstance().openPIMList(
					PIM.CONTACT_LIST, PIM.READ_ONLY);
			Enumeration s_contacts = cl.items();

			while (s_contacts.hasMoreElements()) {

				Contact c = (Contact) s_contacts.nextElement();
				ContactShort contact = new ContactShort();
				// A contact may have no name; its numbers are still listed.
				contact.setName(c.countValues(Contact.FORMATTED_NAME) > 0 ? c
						.getString(Contact.FORMATTED_NAME, 0) : "");

				// Array sized to the number of phone values; entry i holds phone value i.
				String[] numbers = new String[c.countValues(Contact.TEL)];
				for (int i = 0; i < c.countValues(Contact.TEL); i++) {
					numbers[i] = c.getString(Contact.TEL, i);
				}
				contact.setNumbers(numbers);
				contactBook.add(contact);
			}
		} catch (Exception e) { // javax.microedition.pim.PIMException
			e.printStackTrace();
		} finally {
			try {
				if (cl != null)
					cl.close();
			} catch (Exception e) { // javax.microedition.pim.PIMException
				e.printStackTrace();
			}
		}
		return contactBook;
	}

}
