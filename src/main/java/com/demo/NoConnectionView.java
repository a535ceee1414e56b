/*
 * Tells the user the online activation could not connect, shows the MIDlet id from Activation in
 * the message, and offers to retry activation or leave, with leave quitting when forceExit is set.
 */
package com.demo;

import com.evlanix.Activation;
import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class NoConnectionView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private Activation activation;
	private Command activateCmd;
	private Command backCmd;
	
	/**
	 * Package-private; set through forceExit before preView, because preView turns it into the
	 * Exit or Back command.
	 */
	boolean forceExit = false;

	public NoConnectionView(String title) {
		super(title);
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
	
	public void setActivation(Activation activation) {
		this.activation = activation;
	}

	/**
	 * setActivation must run first, since the message is built here from activation.getMidletId();
	 * text and commands are added here rather than in the constructor because they need values set
	 * after construction.
	 */
	public void preView(Display display) {
		append(Locale.getLocale().getResource("connection_fail") + " "
				+ activation.getMidletId() + " "
				+ Locale.getLocale().getResource("mess_inc"));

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
