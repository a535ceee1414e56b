/*
 * A Runnable that sends the letter as one HTTP GET to the activation server and posts the outcome
 * to the controller. The address, recipient and text are URL-encoded into the query. sendMail
 * returns true only for an HTTP 200 response whose first read is exactly "true"; any other status
 * code, IOException or SecurityException gives false. run turns that result into SHOW_TELL_SUCCESS
 * or SHOW_TELL_FAIL.
 */
package com.garvibex;

import com.demo.DemoController;
import com.demo.Event;
import com.util.UrlEncoder;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends the letter through the activation server and posts SHOW_TELL_SUCCESS when the server
 * answers "true", SHOW_TELL_FAIL otherwise.
 */
public class TellByMail implements Runnable {

	private String eMail;
	private String recipient;
	private String text;

	public TellByMail(String eMail, String recipient, String text) {
		this.eMail = eMail;
		this.recipient = recipient;
		this.text = text;
	}

	public boolean sendMail() {
		// Each value is encoded, so characters such as '&' or spaces in the text cannot break the
		// query.
		String URL = "http://activation.example/activate/index.php?act=tell"
				+ "&email=" + UrlEncoder.urlEncode(eMail) + "&recipient="
				+ UrlEncoder.urlEncode(recipient) + "&text="
				+ UrlEncoder.urlEncode(text);
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(URL);
			connection.setRequestMethod(HttpConnection.GET);
			if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
				InputStream iStream = connection.openInputStream();
				// A single read of up to ten bytes; the answer passes only if those bytes are
				// exactly "true", so "true\n" fails, and an empty body, where the read returns -1,
				// gives false.
				byte[] in = new byte[10];
				int read = iStream.read(in);
				return read > 0 && new String(in, 0, read).equals("true");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, the early return of a result included, so the connection is
			// always closed once it has opened.
			try {
				if (connection != null)
					connection.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void run() {
		if (sendMail()) {
			DemoController.getInstance().hadleEvent(Event.SHOW_TELL_SUCCESS, null);
		} else {
			DemoController.getInstance().hadleEvent(Event.SHOW_TELL_FAIL, null);
		}
	}
}
