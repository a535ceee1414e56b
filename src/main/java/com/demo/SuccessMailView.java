/*
 * Confirms that mail was handled and returns to the main window on OK; the protected constructor
 * lets a subclass reuse the screen with another localized text key.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SuccessMailView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private Command okCmd;

	public SuccessMailView(String title) {
		// The public constructor uses the mail_sending2 text; any other key must come through the
		// protected constructor.
		this(title, "mail_sending2");
	}

	/**
	 * For the tell screens, which differ only in their text.
	 */
	protected SuccessMailView(String title, String textKey) {
		super(title);

		append(Locale.getLocale().getResource(textKey));

		okCmd = new Command(Locale.getLocale().getResource("ok"), Command.OK, 1);

		addCommand(okCmd);

		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == okCmd) {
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
