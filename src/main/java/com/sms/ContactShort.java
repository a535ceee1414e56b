/*
 * A plain holder for a contact's name and phone numbers.
 */
package com.sms;

/**
 * A contact's name and phone numbers.
 */
public class ContactShort {

	private String name;
	/**
	 * Starts as an empty array, so a contact whose numbers were never set adds no list items.
	 */
	private String[] numbers = new String[0];

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getNumbers() {
		return numbers;
	}

	public void setNumbers(String[] numbers) {
		this.numbers = numbers;
	}

}
