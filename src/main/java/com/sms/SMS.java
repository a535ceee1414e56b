package com.sms;

import com.demo.DemoController;
import com.demo.Event;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends an SMS through the wireless messaging API and posts SHOW_TELL_SUCCESS when it went out,
 * SHOW_TELL_FAIL when it did not.
 */
public class SMS implements Messaging {

	public void sendSMS(String num, String sendText) {
		MessageConnection connection = null;
		boolean sent = false;
		try {
			connection = (MessageConnection) Connector.open("sms://" + num);
			TextMessage message = (TextMessage) connection
					.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(sendText);
			connection.send(message);
			sent = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (connection != null)
					connection.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		DemoController.getInstance().hadleEvent(
				sent ? Event.SHOW_TELL_SUCCESS : Event.SHOW_TELL_FAIL, null);
	}

}
