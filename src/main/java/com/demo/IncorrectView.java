/*
 * Reports a rejected activation key and offers to retry activation or leave; the leave command is
 * Exit and quits the app when forceExit was set, otherwise it is Back and returns through
 * ACTIVATION_BACK.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class IncorrectView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private Command activateCmd;
	private Command backCmd;
	private boolean forceExit = false;

	/**
	 * Commands are not added here because their labels depend on forceExit, which is only known
	 * after the constructor.
	 */
	public IncorrectView(String title) {
		super(title);
		append(Locale.getLocale().getResource("key_incorrect"));
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == activateCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_ACTIVATE_FORM,
					null);
		} else if (command == backCmd) {
			if (forceExit){
			 DemoController.getInstance().hadleEvent(Event.QUIT_APP, null);
			}else{
			 DemoController.getInstance().hadleEvent(Event.ACTIVATION_BACK,
					null);
			}
		}
	}
	
	public void forceExit(boolean b){
		forceExit = b;
	}

	/**
	 * forceExit must be set before this runs, since it fixes the second command's label and type;
	 * both commands use priority 1.
	 */
	public void preView(Display display) {
		activateCmd = new Command(Locale.getLocale().getResource("activate"),
				Command.OK, 1);
		
		if (forceExit){
			backCmd = new Command(Locale.getLocale().getResource(
					"exit"), Command.EXIT, 1);
		}else{
		    backCmd = new Command(Locale.getLocale().getResource(
				"back"), Command.BACK, 1);
		}

		addCommand(activateCmd);
		addCommand(backCmd);
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
