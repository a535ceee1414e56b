/*
 * Asks for an email address after activation and hands a valid one to the controller as
 * SEND_MAIL_BEF_ACT; an invalid one raises an error alert over the form, and cancel returns to the
 * main window.
 */
package com.demo;

import com.alvetor.Locale;
import com.util.MailValidate;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class MailView extends Form implements CommandListener, ViewComponent {

	private Display display;
	private TextField eMail;
	private Command okCmd;
	private Command cancelCmd;

	public MailView(String title) {
		super(title);
		append(Locale.getLocale().getResource("email_text"));

		// Input is capped at 40 characters and uses the email address constraint, which shapes
		// entry on the device; MailValidate.check still decides validity.
		eMail = new TextField(Locale.getLocale().getResource("enter_mail")
				+ ": ", "", 40, TextField.EMAILADDR);

		append(eMail);

		okCmd = new Command(Locale.getLocale().getResource("send"), Command.OK,
				1);

		cancelCmd = new Command(Locale.getLocale().getResource("cancel"),
				Command.CANCEL, 1);

		addCommand(okCmd);
		addCommand(cancelCmd);

		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == okCmd) {

			// getString is read again for the payload, so the address sent is the text as it
			// stands when OK is pressed.
			boolean correctEmail = MailValidate.check(eMail.getString());

			if (correctEmail) {
				Event event = new Event();
				event.setByName("email", eMail.getString());
				DemoController.getInstance().hadleEvent(
						Event.SEND_MAIL_BEF_ACT, event);
			} else {
				showIncorrectMail(display, this);
			}
		} else if (command == cancelCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_MAIN_WND,
					null);
		}
	}

	/**
	 * A FOREVER alert waits for the user to dismiss it, then returns to the form with the text
	 * kept.
	 */
	static void showIncorrectMail(Display display, Displayable form) {
		// Static and package-private so other forms can show the same error; the display passed in
		// must not be null, so preView has to run before OK can reach this.
		Alert alert = new Alert(Locale.getLocale().getResource("err"));
		alert.setString(Locale.getLocale().getResource(
				"incorrect_mail"));
		alert.setTimeout(Alert.FOREVER);
		alert.setType(AlertType.ERROR);
		display.setCurrent(alert, form);
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
