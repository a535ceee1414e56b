/*
 * Shown when the demo run limit is reached, right after the controller sets forceExit; it has no
 * Back path, only activation or quitting.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class LimitRunView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private Command activateCmd;
	private Command exitCommand;
	public LimitRunView(String title) {
		super(title);
		
		append(Locale.getLocale().getResource("limits_run"));
		activateCmd = new Command(Locale.getLocale().getResource("activate"),
				Command.OK, 1);
		exitCommand = new Command(Locale.getLocale().getResource(
				"exit"), Command.EXIT, 1);
		addCommand(activateCmd);
		addCommand(exitCommand);

		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		// A null payload is enough here because the controller's forceExit is already true by the
		// time this screen is shown.
		if (command == activateCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_ACTIVATE_FORM, null);
		} else if (command == exitCommand) {
			DemoController.getInstance().hadleEvent(Event.QUIT_APP, null);
		}
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
