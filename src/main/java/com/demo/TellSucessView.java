package com.demo;

/**
 * Tells that the message went out; OK returns to the main window.
 */
public class TellSucessView extends SuccessMailView {

	public TellSucessView(String title) {
		super(title, "tell_success");
	}

}
