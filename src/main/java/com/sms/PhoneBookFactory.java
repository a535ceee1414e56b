package com.sms;

/**
 * Factory to build a new PhoneBook object that has support for
 * javax.microedition.pim.PIM.
 * 
 * 
 *
 */
public class PhoneBookFactory {
	/**
	 * Final instance
	 * 
	 */
	public static final PhoneBookFactory instance = new PhoneBookFactory();

	/**
	 * boolean to set whether pim is supported or not
	 * 
	 */
	private boolean support;

	/**
	 * 
	 * Sets a boolean if pim is supported.
	 * 
	 */
	private PhoneBookFactory() {
		// Looking the class up by name lets this run on devices without PIM; support is decided
		// once, when instance is built.
		try {
			Class.forName("javax.microedition.pim.PIM");
			support = true;
		} catch (ClassNotFoundException e) {
			support = false;
		}
	}

	/**
	 * 
	 * @return Static instance of phone book factory
	 */
	public static PhoneBookFactory getInstance() {
		return instance;
	}

	/**
	 * 
	 * @return Phonebook object returns null if not supported
	 */
	public PhoneBook getPhoneBook() {
		// PhoneBookImpl is only created when the check passed.
		if (support) {
			return new PhoneBookImpl();
		}
		return null;
	}

	/**
	 * 
	 * @return boolean if supported true else false
	 */
	public boolean isSupport() {
		return support;
	}
}
