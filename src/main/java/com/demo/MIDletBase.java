package com.demo;

import com.evlanix.Activation;

import javax.microedition.lcdui.Display;

/**
 * What the controller needs from the host MIDlet: display, activation state, main window, exit and
 * the activate command.
 */
public interface MIDletBase {

	public Display getDisplay();

	public Activation getActivation();

	public void showMainWND();

	public void exit();

	public void removeActivateCmd();

	public void addActivateCmd();

}
