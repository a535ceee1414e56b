/*
 * Carries an event id and a small keyed payload between views and DemoController.hadleEvent, which
 * switches on these constants; values are stored by string key and cast back by the receiver.
 */
package com.demo;

import java.util.Hashtable;

public class Event {
	
	/**
	 * Kept apart from the 1 to 26 range used by the screen events.
	 */
	public static final int QUIT_APP = 100;
	
	public static final int SHOW_SLIDES = 1;
	public static final int SHOW_ACTIVATE_FORM = 2;
	public static final int ACTIVATION_BACK = 3;
	public static final int ACTIVATE = 4;
	public static final int ACTIVATE_SUCCESS_WMAIL = 5;
	public static final int ACTIVATE_SUCCESS = 6;
	public static final int ACTIVATE_NOCONNECTION = 7;
	public static final int ACTIVATE_INCORRECT = 8;
	public static final int SHOW_MAIN_WND = 9;
	public static final int SHOW_LIMIT_RUN = 10;
	public static final int SHOW_MAIL_BEF_ACT = 11;
	public static final int SEND_MAIL_BEF_ACT = 12;
	public static final int MAIL_SUCCESS = 13;
	public static final int SHOW_SMS_SEND = 14;
	public static final int SHOW_EMAIL_SEND = 15;
	public static final int SHOW_TELL = 16;
	public static final int SHOW_EMAIL_PRE = 17;
	public static final int SHOW_SMS_EDIT_TEXT = 18;
	public static final int SEND_SMS = 19;
	public static final int SEND_EMAIL = 20;
	public static final int SHOW_TELL_SUCCESS = 21;
	public static final int SHOW_TELL_FAIL = 22;
	public static final int SHOW_TELL_EMAIL_TEXT_EDIT = 23;
	public static final int TELL_SEND_SMS = 24;
	public static final int SHOW_SMS_ENT_NUM = 25;
	public static final int SHOW_EXIT = 26;

	/**
	 * Hashtable rejects null keys and values with NullPointerException, so setByName must never be
	 * given a null value; getByName returns null for any key never set, which the controller
	 * treats as an absent entry.
	 */
	private Hashtable names = new Hashtable();

	public void setByName(String name, Object value) {
		names.put(name, value);
	}

	public Object getByName(String name) {
		return names.get(name);
	}

}
