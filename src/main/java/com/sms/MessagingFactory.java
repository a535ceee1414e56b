package com.sms;

/**
 * 
 * Factory to build a new messaging object that has support for
 * sending sms messages.
 * 
 *
 */
public class MessagingFactory {
	/**
	 * Final instance
	 * 
	 */
	public static final MessagingFactory instance = new MessagingFactory();

	/**
	 * Whether sending sms messages is supported
	 * 
	 */
	public boolean support;

	/**
	 * 
	 * Sets a boolean if the sms can be send.
	 * 
	 */
	private MessagingFactory() {
		// Looking the class up by name lets the factory load on devices without the messaging API;
		// support is decided once, when instance is built.
		try {
			Class.forName("javax.wireless.messaging.TextMessage");
			support = true;
		} catch (ClassNotFoundException e) {
			support = false;
		}
	}

	/**
	 * 
	 * @return static instance of MessagingFactory.
	 */
	public static MessagingFactory getInstance() {
		return instance;
	}

	/**
	 * 
	 * @return Messaging object, null if not supported
	 */
	public Messaging getMessaging() {
		// Each call returns a new SMS object.
		if (support) {
			return new SMS();
		}
		return null;
	}

	/**
	 * 
	 * @return true if sending sms is supported else false
	 */
	public boolean isSupport() {
		return support;
	}
}
