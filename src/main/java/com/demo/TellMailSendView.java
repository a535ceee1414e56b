/*
 * The first e-mail screen: the user's name and address, offered again from RMSTemp, and the
 * friend's address. Preview checks both addresses with MailValidate and posts SHOW_EMAIL_PRE with
 * the three fields, plus any edited letter kept through setSendText; a failed check shows the
 * incorrect-mail screen instead. Back posts SHOW_MAIN_WND. preView must have run before a failed
 * check, since the error screen needs the stored display.
 */
package com.demo;

import com.alvetor.Locale;
import com.garvibex.RMSTemp;
import com.util.MailValidate;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The tell-by-mail form: your name and address, offered again from RMSTemp, and your friend's
 * address. Preview checks both addresses and opens the letter; Back returns to the main window.
 */
public class TellMailSendView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private String sendText;
	private TextField nameField;
	private TextField eMailField;
	private TextField recipientField;
	private Command previewCmd = new Command(Locale.getLocale().getResource(
			"preview"), Command.OK, 1);
	private Command backCmd = new Command(Locale.getLocale()
			.getResource("back"), Command.BACK, 2);

	public TellMailSendView(String title) {
		super(title);
		// Each field takes up to 40 characters; the name and address are read from RMSTemp once,
		// when the form is built.
		nameField = new TextField(Locale.getLocale().getResource("your_name"),
				RMSTemp.getInstance().getName(), 40, TextField.ANY);
		eMailField = new TextField(Locale.getLocale().getResource(
				"your_mail"), RMSTemp.getInstance().geteMail(), 40,
				TextField.EMAILADDR);
		recipientField = new TextField(Locale.getLocale().getResource(
				"friend_mail"), "", 40, TextField.EMAILADDR);
		append(nameField);
		append(eMailField);
		append(recipientField);
		addCommand(previewCmd);
		addCommand(backCmd);
		setCommandListener(this);
	}

	/**
	 * The edited letter, or null while the default one is to be sent.
	 */
	public void setSendText(String sendText) {
		this.sendText = sendText;
	}

	public void setRecipientVal(String recipient) {
		// A null recipient keeps whatever the field holds, so the field keeps its contents when no
		// recipient is passed back.
		if (recipient != null) {
			recipientField.setString(recipient);
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == previewCmd) {
			// Only the two addresses are checked; the name may be empty.
			if (MailValidate.check(eMailField.getString())
					&& MailValidate.check(recipientField.getString())) {
				Event event = new Event();
				event.setByName("name", nameField.getString());
				event.setByName("email", eMailField.getString());
				event.setByName("recipient", recipientField.getString());
				// The event has no text key until the letter has been edited.
				if (sendText != null) {
					event.setByName("text", sendText);
				}
				DemoController.getInstance().hadleEvent(Event.SHOW_EMAIL_PRE,
						event);
			} else {
				// The form is passed along with the display, presumably as the screen to return to
				// after the message.
				MailView.showIncorrectMail(display, this);
			}
		} else if (command == backCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_MAIN_WND, null);
		}
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
