/*
 * Tells the user the demo's time is used up and offers activation or exit; both commands go back
 * to DemoController as events.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class DemoExitView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	/**
	 * Both commands are built as fields at construction, so preView only needs to store the
	 * display.
	 */
	private Command activateCmd = new Command(Locale.getLocale().getResource(
			"activate"), Command.OK, 1);
	private Command exitCmd = new Command(Locale.getLocale()
			.getResource("exit"), Command.EXIT, 2);

	public DemoExitView(String title) {
		super(title);

		append(Locale.getLocale().getResource("max_minutes"));

		addCommand(activateCmd);
		addCommand(exitCmd);

		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == activateCmd) {
			Event e = new Event();
			// The fexit entry makes the controller set forceExit, so later screens in the
			// activation flow offer Exit instead of Back.
			e.setByName("fexit", "true");
		    DemoController.getInstance().hadleEvent(Event.SHOW_ACTIVATE_FORM, e);
		} else if (command == exitCmd) {
			DemoController.getInstance().hadleEvent(Event.QUIT_APP,
					null);
		}
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
