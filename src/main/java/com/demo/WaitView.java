package com.demo;

import com.alvetor.Locale;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Shown while a network call or a send runs; the task that runs posts the next screen.
 */
public class WaitView extends Form implements ViewComponent {

	private Display display;

	public WaitView(String title) {
		super(title);
		append(Locale.getLocale().getResource("please_wait"));
	}

	public void preView(Display display) {
		this.display = display;
	}

	public void show() {
		display.setCurrent(this);
	}

}
