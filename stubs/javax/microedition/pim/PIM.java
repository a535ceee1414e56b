/*
 * Stand-in for the phone's address book (the PIM API, JSR-75, which no registry serves). Its
 * contacts are read from the text file that the system property pim.contacts names, one contact
 * a line: "name;number;number...". A contact with an empty name has no formatted name, as on a
 * phone. Without that property the address book is empty.
 */
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class PIM {

	public static final int CONTACT_LIST = 1;
	public static final int READ_ONLY = 1;

	private static final PIM instance = new PIM();

	public static PIM getInstance() {
		return instance;
	}

	public PIMList openPIMList(int pimListType, int mode) throws IOException {
		if (pimListType != CONTACT_LIST) {
			throw new IllegalArgumentException("Only the contact list is kept");
		}
		final Vector contacts = new Vector();
		String file = System.getProperty("pim.contacts");
		if (file != null) {
			BufferedReader in = new BufferedReader(new FileReader(file));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					if (line.trim().length() > 0) {
						contacts.addElement(new FileContact(line.split(";")));
					}
				}
			} finally {
				in.close();
			}
		}
		return new ContactList() {
			public Enumeration items() {
				return contacts.elements();
			}

			/**
			 * The file was read whole when the list was opened: nothing is left to release.
			 */
			public void close() {
			}
		};
	}

	/**
	 * Field 0 is the name, the others are the phone numbers.
	 */
	private static class FileContact implements Contact {
		private String[] fields;

		FileContact(String[] fields) {
			this.fields = fields;
		}

		public String getString(int field, int index) {
			if (field == FORMATTED_NAME && index == 0 && countValues(field) > 0) {
				return fields[0].trim();
			}
			if (field == TEL && index < fields.length - 1) {
				return fields[index + 1].trim();
			}
			throw new IndexOutOfBoundsException("No value " + index + " in field " + field);
		}

		public int countValues(int field) {
			if (field == FORMATTED_NAME) {
				return fields[0].trim().length() > 0 ? 1 : 0;
			}
			return field == TEL ? fields.length - 1 : 0;
		}
	}
}
