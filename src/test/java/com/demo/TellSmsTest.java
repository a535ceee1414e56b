/*
 * Walks the SMS "Tell a friend" flow. It covers the default text, editing it, sending to a typed
 * number, picking a number from the address book, an empty number, and the Back path. The address
 * book is a temp file named by the pim.contacts property, written before the MIDlet starts. Sent
 * messages are printed, and the tests wait for that line. The Before method waits up to five
 * seconds for the main TextBox the previous test returned to.
 */
package com.demo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TellSmsTest {

	private static final String DEFAULT_TEXT =
			"Try Music Dictionary, a dictionary of musical terms for your mobile phone!";

	@BeforeClass
	public static void startDemo() throws Exception {
		// The file must exist before Phone.start, since the property is set once for the whole
		// run.
		File contacts = File.createTempFile("contacts", ".txt");
		FileWriter out = new FileWriter(contacts);
		// Two contacts: one with an empty name and one number, and Anna with two numbers.
		out.write(";5550999\nAnna;+4912345;5550123\n");
		out.close();
		System.setProperty("pim.contacts", contacts.getPath());
		Phone.start();
		Phone.waitFor(TextBox.class);
	}

	@Before
	public void openSmsScreen() throws Exception {
		Phone.waitFor(TextBox.class, 5000);
		Phone.press("Tell a friend");
		assertEquals(Arrays.asList(new String[] {"SMS", "E-mail", "Back"}),
				Phone.labels(Phone.waitFor(TellView.class)));
		Phone.press("SMS");
		Phone.waitFor(TellSmsSendView.class);
	}

	/**
	 * The message on the send screen is the form's first item.
	 */
	private static String shownText() {
		return ((StringItem) ((Form) Phone.screen()).get(0)).getText();
	}

	@Test
	public void editedTextGoesToTypedNumber() throws Exception {
		assertEquals(DEFAULT_TEXT, shownText());
		Phone.press("Edit");
		TextBox edit = (TextBox) Phone.waitFor(TellSmsTextEditView.class);
		assertEquals(DEFAULT_TEXT, edit.getString());
		Phone.type("Learn your tempo marks");
		Phone.press("OK");
		Phone.waitFor(TellSmsSendView.class);
		assertEquals("Learn your tempo marks", shownText());

		Phone.press("Send");
		Phone.waitFor(TellEnterNumView.class);
		// A leading + followed only by digits is a number the sms connection accepts.
		Phone.type("+4912345");
		Phone.press("Send");
		Phone.waitFor(TellSuccessView.class);
		Phone.waitPrinted("SMS to +4912345: Learn your tempo marks", 1000);
		Phone.press("OK");
		Phone.waitFor(TextBox.class);
	}

	@Test
	public void numberPickedFromThePhoneBook() throws Exception {
		Phone.press("Send");
		Phone.waitFor(TellEnterNumView.class);
		Phone.press("Contacts");
		List list = (List) Phone.waitFor(List.class);
		// ContactsBook starts every book with its two sample contacts; a contact without a name
		// does not end the reading.
		assertEquals(7, list.size());
		// The file's three numbers fill entries 4 to 6, one entry per number as "name: number";
		// the nameless contact still gets the colon.
		assertEquals(": 5550999", list.getString(4));
		assertEquals("Anna: +4912345", list.getString(5));
		// Selecting Anna's second number puts it in the number field and returns to the entry
		// screen.
		Phone.select("Anna: 5550123");
		Phone.waitFor(TellEnterNumView.class);
		assertEquals("5550123", Phone.field(0).getString());
		Phone.press("Send");
		Phone.waitFor(TellSuccessView.class);
		Phone.waitPrinted("SMS to 5550123: " + DEFAULT_TEXT, 1000);
		Phone.press("OK");
	}

	@Test
	public void noNumberFailsAndBackReturnsTheWayItCame() throws Exception {
		Phone.press("Send");
		Phone.waitFor(TellEnterNumView.class);
		// Send with the number field left empty gives TellFailView, whose OK goes to the main
		// screen.
		Phone.press("Send");
		Phone.waitFor(TellFailView.class);
		Phone.press("OK");
		Phone.waitFor(TextBox.class);

		Phone.press("Tell a friend");
		Phone.waitFor(TellView.class);
		Phone.press("SMS");
		Phone.waitFor(TellSmsSendView.class);
		Phone.press("Send");
		Phone.waitFor(TellEnterNumView.class);
		// Back retraces the screens in reverse: entry screen, send screen, choice screen, main
		// screen.
		Phone.press("Back");
		Phone.waitFor(TellSmsSendView.class);
		Phone.press("Back");
		Phone.waitFor(TellView.class);
		Phone.press("Back");
		Phone.waitFor(TextBox.class);
	}
}
