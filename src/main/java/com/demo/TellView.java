/*
 * The first tell-a-friend screen: a fixed localized text and three commands. Each command posts
 * one event to the controller with no data: SMS and E-mail go to their sending screens, and Back
 * goes to the main window. preView must run before show, which puts the form on the stored
 * display.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Tell a friend: by SMS or by e-mail. Back returns to the main window.
 */
public class TellView extends Form implements CommandListener, ViewComponent {

	/**
	 * Set by preView and used only by show.
	 */
	private Display display;
	private Command smsCmd = new Command(Locale.getLocale().getResource("sms"),
			Command.OK, 1);
	private Command emailCmd = new Command(Locale.getLocale().getResource(
			"email"), Command.SCREEN, 2);
	private Command backCmd = new Command(Locale.getLocale()
			.getResource("back"), Command.BACK, 3);

	public TellView(String title) {
		super(title);
		append(Locale.getLocale().getResource("tell_text"));
		addCommand(smsCmd);
		addCommand(emailCmd);
		addCommand(backCmd);
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == smsCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_SMS_SEND, null);
		} else if (command == emailCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_EMAIL_SEND, null);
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
