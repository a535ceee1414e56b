/*
 * Confirms a successful activation; OK leads to the mail form when setMail(true) was called,
 * otherwise back to the main window.
 */
package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SuccessView extends Form implements CommandListener,
		ViewComponent {

	private Display display;
	private Command okCmd;
	private boolean mail = false;

	public SuccessView(String title) {
		super(title);

		append(Locale.getLocale().getResource("successfully"));

		okCmd = new Command(Locale.getLocale().getResource("ok"), Command.OK, 1);

		addCommand(okCmd);

		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == okCmd) {
			// The flag is read when OK is pressed, so setMail can be called any time before then;
			// the controller sets it only for ACTIVATE_SUCCESS_WMAIL.
			if (mail) {
				DemoController.getInstance().hadleEvent(Event.SHOW_MAIL_BEF_ACT,
						null);
			} else {
				DemoController.getInstance().hadleEvent(Event.SHOW_MAIN_WND,
						null);
			}
		}
	}
	
	public void setMail(boolean b){
		mail = b;
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
