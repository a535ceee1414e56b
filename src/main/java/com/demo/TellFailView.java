package com.demo;

/**
 * Tells that the message could not be sent; OK returns to the main window.
 */
public class TellFailView extends SuccessMailView {

	public TellFailView(String title) {
		super(title, "tell_fail");
	}

}
