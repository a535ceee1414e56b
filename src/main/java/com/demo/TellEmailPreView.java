/*
 * A form that previews the e-mail letter and turns each of its three commands into a controller
 * event. The setters must run before preView, because preView builds the two items from the
 * recipient and the letter as they stand at that moment; show then displays the form. sendText
 * stays null until the letter has been edited, and getLetter then falls back to the controller's
 * default letter built from name and address.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Shows the letter that will be sent. Send posts SEND_EMAIL, Edit opens the letter in an editor,
 * Back returns to the form.
 */
public class TellEmailPreView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private String sendText;
	private String name;
	private String eMail;
	private String recipient;
	private Command sendCmd = new Command(Locale.getLocale().getResource(
			"send"), Command.OK, 1);
	private Command editCmd = new Command(Locale.getLocale().getResource(
			"edit"), Command.SCREEN, 2);
	private Command backCmd = new Command(Locale.getLocale()
			.getResource("back"), Command.BACK, 3);

	public TellEmailPreView(String title) {
		super(title);
		addCommand(sendCmd);
		addCommand(editCmd);
		addCommand(backCmd);
		setCommandListener(this);
	}

	/**
	 * The edited letter, or null while the default one is to be sent.
	 */
	public void setSendText(String sendText) {
		this.sendText = sendText;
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

	/**
	 * The letter as it will be sent.
	 */
	private String getLetter() {
		if (sendText == null) {
			// An unedited letter is rebuilt on each call from the name and address, so it follows
			// whatever the setters last stored.
			return DemoController.getDefaultLetter(name, eMail);
		}
		return sendText;
	}

	public void commandAction(Command command, Displayable displayable) {
		Event event = new Event();
		event.setByName("recipient", recipient);
		if (command == backCmd) {
			// Back passes only the recipient and any edited text, not the name or address.
			if (sendText != null) {
				event.setByName("text", sendText);
			}
			DemoController.getInstance().hadleEvent(Event.SHOW_EMAIL_SEND,
					event);
			return;
		}
		event.setByName("name", name);
		event.setByName("email", eMail);
		if (command == sendCmd) {
			// With no edit, the event carries no text key at all.
			if (sendText != null) {
				event.setByName("text", sendText);
			}
			DemoController.getInstance().hadleEvent(Event.SEND_EMAIL, event);
		} else if (command == editCmd) {
			// The editor always gets the full letter, the default one included, so it opens on the
			// text being previewed.
			event.setByName("text", getLetter());
			DemoController.getInstance().hadleEvent(
					Event.SHOW_TELL_EMAIL_TEXT_EDIT, event);
		}
	}

	public void preView(Display display) {
		// The items are added here rather than in the constructor, because the recipient and
		// letter exist only after the setters have run.
		append(new StringItem(Locale.getLocale().getResource("to"), recipient));
		append(new StringItem(Locale.getLocale().getResource("text"),
				getLetter()));
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
