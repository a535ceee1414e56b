/*
 * A form that shows the SMS text and passes it on. setSendText must run before preView, which
 * appends the text as it stands at that point. Send and Edit carry the same text, so both the
 * number screen and the editor start from it; Back posts no event data.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows the SMS text. Edit opens the text editor, Send asks for the number, Back returns to the
 * tell screen.
 */
public class TellSmsSendView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private String sendText;
	private Command sendCmd = new Command(Locale.getLocale().getResource(
			"send"), Command.OK, 1);
	private Command editCmd = new Command(Locale.getLocale().getResource(
			"edit"), Command.SCREEN, 2);
	private Command backCmd = new Command(Locale.getLocale()
			.getResource("back"), Command.BACK, 3);

	public TellSmsSendView(String title) {
		super(title);
		addCommand(sendCmd);
		addCommand(editCmd);
		addCommand(backCmd);
		setCommandListener(this);
	}

	/**
	 * A null text is replaced by the default message.
	 */
	public void setSendText(String sendText) {
		// Null means there is no edit yet, so the localized sms_text resource becomes the text.
		if (sendText == null) {
			sendText = Locale.getLocale().getResource("sms_text");
		}
		this.sendText = sendText;
	}

	public void commandAction(Command command, Displayable displayable) {
		Event event = new Event();
		// Filled before the command is checked; Back ignores this event and posts null instead.
		event.setByName("text", sendText);
		if (command == sendCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_SMS_ENT_NUM,
					event);
		} else if (command == editCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_SMS_EDIT_TEXT,
					event);
		} else if (command == backCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_TELL, null);
		}
	}

	public void preView(Display display) {
		// Appended here rather than in the constructor, because the text is only known after
		// setSendText.
		append(sendText);
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
