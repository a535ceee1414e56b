package com.demo;

import javax.microedition.lcdui.Display;

/**
 * A screen of the demo flow: preView hands it the display and sets it up, show puts it on screen.
 */
public interface ViewComponent {

	public void preView(Display display);

	public void show();

}
