package com.sms;

/**
 * 
 * Send Message
 * 
 *
 */
public class SMSSender implements Runnable {
	private String num;

	private String sendText;

	/**
	 * 
	 * @param sendText
	 * @param num
	 */
	public SMSSender(String sendText, String num) {
		this.sendText = sendText;
		this.num = num;
	}

	/**
	 * Sends the text to the number.
	 */
	public void run() {
		// getMessaging returns null when sending is unsupported, so run this only when
		// isSupport() is true.
		MessagingFactory.getInstance().getMessaging().sendSMS(num, sendText);
	}

}
