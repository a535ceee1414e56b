/*
 * Sends a key and an email address to the remote activation service in one HTTP GET, then tells
 * the controller that the mail step is done. run is meant for a background thread. The response
 * body is read only as far as available() reports, and it is discarded.
 */
package com.evlanix;

import com.demo.DemoController;
import com.demo.Event;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class MailSender implements Runnable{

	private String key;
	private String email;

	public MailSender(String key, String email) {
		this.key = key;
		this.email = email;
	}

	public void sendMail() {
		String URL = "http://activation.example/activate/index.php?act=mail"
			+ "&ValueCode=" + key + "&email=" + email;
		System.err.println("+mailing, " + URL);
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(URL);
			connection.setRequestMethod(HttpConnection.GET);
			if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
				InputStream iStream = connection.openInputStream();
				// available() may report 0 even when data follows, and then nothing is read.
				int available = iStream.available();
				if (available > 0) {
					byte[] in = new byte[available];
					iStream.read(in);
				}
			}
			connection.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} finally {
			try {
				if (connection != null)
					connection.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void run() {
		sendMail();
		// Posted whatever the outcome, because sendMail handles its own I/O and security failures
		// and always returns normally for them.
		DemoController.getInstance().hadleEvent(Event.MAIL_SUCCESS, null);
	}
}
