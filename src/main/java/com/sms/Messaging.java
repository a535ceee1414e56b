package com.sms;

/**
 * The messaging api. 
 * You can send a message to a phone numer using the sendSMS method.
 * 
 * 
 */
public interface Messaging {
	/**
	 * 
	 * Sends a message to the given phone number with the given text.
	 * 
	 * @param num The phone number
	 * @param sendText The text to be sent via sms
	 */
	public void sendSMS(String num, String sendText);

}
