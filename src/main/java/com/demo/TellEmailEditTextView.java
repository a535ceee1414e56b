/*
 * A text box for editing the e-mail letter. It keeps the text it was built with, so Back can
 * return that text unchanged. The sender name, sender address and recipient come in through the
 * setters and are copied into every event that commandAction posts, so the preview can be rebuilt
 * from the event alone. OK and Back both post SHOW_EMAIL_PRE; only the text they carry differs.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Edits the letter. OK takes the edited text back to the preview, Back the text it had.
 */
public class TellEmailEditTextView extends TextBox implements CommandListener,
		ViewComponent {

	private Display display;
	private String sendText;
	private String name;
	private String eMail;
	private String recipient;
	private Command okCmd = new Command(Locale.getLocale().getResource("ok"),
			Command.OK, 1);
	private Command backCmd = new Command(Locale.getLocale()
			.getResource("back"), Command.BACK, 2);

	public TellEmailEditTextView(String title, String text, int maxSize,
			int constraints) {
		super(title, text, maxSize, constraints);
		// Kept apart from the box's live contents, which the user changes; Back posts this copy.
		sendText = text;
		addCommand(okCmd);
		addCommand(backCmd);
		setCommandListener(this);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void commandAction(Command command, Displayable displayable) {
		// Name, address and recipient go into the event before the command is checked, so both
		// outcomes carry them.
		Event event = new Event();
		event.setByName("name", name);
		event.setByName("email", eMail);
		event.setByName("recipient", recipient);
		if (command == okCmd) {
			event.setByName("text", getString());
		} else if (command == backCmd) {
			event.setByName("text", sendText);
		} else {
			return;
		}
		DemoController.getInstance().hadleEvent(Event.SHOW_EMAIL_PRE, event);
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
