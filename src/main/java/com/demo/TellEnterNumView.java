/*
 * A form that collects the phone number for the SMS. Where the phone book is supported, it also
 * offers a contacts list that fills the number in. One commandAction serves both the form and the
 * list, telling them apart by the displayable. The SMS text from setSendText is only carried
 * along: Send posts it with the number, and Back posts it so the SMS screen shows the same text
 * again. preView must run before show or Contacts, since both use the stored display.
 */
package com.demo;

import com.alvetor.Locale;
import com.sms.ContactShort;
import com.sms.ContactsBook;
import com.sms.PhoneBookFactory;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the friend's phone number, typed in or picked from the phone book where the phone
 * supports one. Send posts SEND_SMS, Back returns to the SMS screen.
 */
public class TellEnterNumView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private String sendText;
	private TextField numField;
	private List contactsList;
	/**
	 * Numbers in the same order as the contacts list items, so a list index picks its number;
	 * rebuilt together with the list.
	 */
	private Vector numbers = new Vector();
	private Command sendCmd = new Command(Locale.getLocale().getResource(
			"send"), Command.OK, 1);
	private Command contactsCmd = new Command(Locale.getLocale().getResource(
			"contacts"), Command.SCREEN, 2);
	private Command backCmd = new Command(Locale.getLocale()
			.getResource("back"), Command.BACK, 3);

	public TellEnterNumView(String title) {
		super(title);
		// Holds at most 20 characters, with the phone-number input constraint.
		numField = new TextField(Locale.getLocale().getResource("enter_num"),
				"", 20, TextField.PHONENUMBER);
		append(numField);
		addCommand(sendCmd);
		// Without phone book support the Contacts command is never added, so showContacts can only
		// run where the book exists.
		if (PhoneBookFactory.getInstance().isSupport()) {
			addCommand(contactsCmd);
		}
		addCommand(backCmd);
		setCommandListener(this);
	}

	public void setSendText(String sendText) {
		this.sendText = sendText;
	}

	public void commandAction(Command command, Displayable displayable) {
		if (displayable == contactsList) {
			// The list's select picks the number; its Back leaves the field as it was.
			int idx = contactsList.getSelectedIndex();
			// A negative index means nothing is selected, so the field is left as it was.
			if (command == List.SELECT_COMMAND && idx >= 0) {
				numField.setString((String) numbers.elementAt(idx));
			}
			display.setCurrent(this);
		} else if (command == sendCmd) {
			Event event = new Event();
			event.setByName("num", numField.getString());
			event.setByName("text", sendText);
			DemoController.getInstance().hadleEvent(Event.SEND_SMS, event);
		} else if (command == contactsCmd) {
			showContacts();
		} else if (command == backCmd) {
			Event event = new Event();
			event.setByName("text", sendText);
			DemoController.getInstance().hadleEvent(Event.SHOW_SMS_SEND, event);
		}
	}

	/**
	 * One list item for each number of each contact.
	 */
	private void showContacts() {
		// A new IMPLICIT list on each opening, so the phone book is read fresh every time.
		contactsList = new List(Locale.getLocale().getResource("contacts"),
				Choice.IMPLICIT);
		// Cleared together with the new list so both start at index zero; otherwise a second
		// opening would map items to numbers from the first.
		numbers.removeAllElements();
		ContactsBook book = PhoneBookFactory.getInstance().getPhoneBook()
				.getContactsBook();
		for (int i = 0; i < book.size(); i++) {
			ContactShort contact = book.getContact(i);
			String[] nums = contact.getNumbers();
			// A contact with two numbers gives two items, as "name: n1" and "name: n2", and adds
			// n1 and n2 at the same two indexes of numbers.
			for (int j = 0; j < nums.length; j++) {
				contactsList.append(contact.getName() + ": " + nums[j], null);
				numbers.addElement(nums[j]);
			}
		}
		// Only Back is added; picking an item fires the implicit list's SELECT_COMMAND, which
		// commandAction handles.
		contactsList.addCommand(backCmd);
		contactsList.setCommandListener(this);
		display.setCurrent(contactsList);
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
