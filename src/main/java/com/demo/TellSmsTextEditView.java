/*
 * A text box for editing the SMS text; its starting contents come from the constructor.
 * setSendText keeps the text to fall back on: OK posts SHOW_SMS_SEND with the edited contents, and
 * Back posts it with that kept text.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Edits the SMS text. OK takes the edited text back to the SMS screen, Back the text it had.
 */
public class TellSmsTextEditView extends TextBox implements CommandListener,
		ViewComponent {

	private Display display;
	private String sendText;
	private Command okCmd = new Command(Locale.getLocale().getResource("ok"),
			Command.OK, 1);
	private Command backCmd = new Command(Locale.getLocale()
			.getResource("back"), Command.BACK, 2);

	public TellSmsTextEditView(String title, String text, int maxSize,
			int constraints) {
		super(title, text, maxSize, constraints);
		addCommand(okCmd);
		addCommand(backCmd);
		setCommandListener(this);
	}

	public void setSendText(String sendText) {
		// Kept apart from the box's contents, so Back can return the text as it was before
		// editing.
		this.sendText = sendText;
	}

	public void commandAction(Command command, Displayable displayable) {
		Event event = new Event();
		if (command == okCmd) {
			event.setByName("text", getString());
		} else if (command == backCmd) {
			event.setByName("text", sendText);
		} else {
			// Any other command posts nothing.
			return;
		}
		DemoController.getInstance().hadleEvent(Event.SHOW_SMS_SEND, event);
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
