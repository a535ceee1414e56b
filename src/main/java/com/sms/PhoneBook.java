package com.sms;

/**
 * 
 * The PhoneBook interface returns a contactsBook
 * 
 *
 */
public interface PhoneBook {

	/**
	 * 
	 * @return the contacts book
	 */
	public ContactsBook getContactsBook();
}
