/*
 * Shows a form where the user types an activation key, and turns its two commands into controller
 * events. preView must run before show, because it stores the Display and creates the commands.
 * forceExit must be set before preView, because only then does it decide whether the second
 * command exits the app or goes back. commandAction tells the pressed command apart by identity
 * against the two command fields.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ActivationView extends Form implements ViewComponent, CommandListener {

	private Display display;
	
	private TextField keyField;

	private Command activateCmd;

	private Command backCmd;

	private boolean forceExit = false;

	public ActivationView(String s) {
		super(s);
		// The field accepts any characters, up to 20; this class passes its text on without
		// checking it.
		keyField = new TextField(Locale.getLocale().getResource("enter_key"),
								 "", 20,
								 TextField.ANY);
		append(keyField);
		setCommandListener(this);
	}

	public void preView(Display display) {
		activateCmd = new Command(Locale.getLocale().getResource("activate"), Command.OK, 1);
		if (forceExit)
			backCmd = new Command(Locale.getLocale().getResource("exit"), Command.EXIT, 1);
		else
			backCmd = new Command(Locale.getLocale().getResource("back"), Command.BACK, 1);
		addCommand(activateCmd);
		addCommand(backCmd);

		this.display = display;

	}

	public void show() {
		display.setCurrent(this);
	}

	public void forceExit(boolean b) {
		forceExit = b;
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == activateCmd) {
			Event event = new Event();
			// The key goes to the controller under the name "key" as the raw field text, which may
			// be empty.
			event.setByName("key", keyField.getString());
			DemoController.getInstance().hadleEvent(Event.ACTIVATE, event);
		} else if (command == backCmd) {
			// forceExit is read when the command is pressed, so it should match the value used
			// when preView built backCmd.
			if (forceExit)
				DemoController.getInstance().hadleEvent(Event.QUIT_APP, null);
			else
				DemoController.getInstance().hadleEvent(Event.ACTIVATION_BACK, null);

		}

	}

}
