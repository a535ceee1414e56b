package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Tells that the message went out; OK returns to the main window.
 */
public class TellSucessView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private Command okCmd = new Command(Locale.getLocale().getResource("ok"),
			Command.OK, 1);

	public TellSucessView(String title) {
		this(title, "tell_success");
	}

	/**
	 * For TellFailView, which differs only in its text.
	 */
	protected TellSucessView(String title, String textKey) {
		super(title);
		append(Locale.getLocale().getResource(textKey));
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
