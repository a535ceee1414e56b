package com.demo;

/**
 * Tells that the message went out; OK returns to the main window.
 */
public class TellSuccessView extends SuccessMailView {

	public TellSuccessView(String title) {
		super(title, "tell_success");
	}

}
