/*
 * Walks the e-mail "Tell a friend" flow against a local ActivationServer that prints each letter
 * and answers "true". The form's three fields are sender name, sender address and recipient.
 * Preview builds the default letter from the first two, Edit replaces it, and Send posts it, which
 * the test confirms from the printed output. A later visit finds the name and address still filled
 * in. An address the form refuses gives an alert instead of the preview. Every test starts and
 * must end on the main TextBox.
 */
package com.demo;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import activation.ActivationServer;

public class TellMailTest {

	/**
	 * Shared by every test; its port becomes the emulator's HTTP proxy, so requests for the
	 * activation site reach it.
	 */
	private static HttpServer server;

	@BeforeClass
	public static void startDemo() throws Exception {
		server = ActivationServer.start(0);
		// Set before Phone.start, so they are in place for every HTTP connection the run makes.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		Phone.start();
		Phone.waitFor(TextBox.class);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void openMailForm() throws Exception {
		Phone.waitFor(TextBox.class, 5000);
		Phone.press("Tell a friend");
		Phone.waitFor(TellView.class);
		Phone.press("E-mail");
		assertEquals(Arrays.asList(new String[] {"Preview", "Back"}),
				Phone.labels(Phone.waitFor(TellMailSendView.class)));
	}

	/**
	 * Field order follows the form: 0 is the sender's name, 1 the sender's address, 2 the
	 * recipient.
	 */
	private static void fillForm(String eMail) {
		Phone.field(0).setString("Ann");
		Phone.field(1).setString(eMail);
		Phone.field(2).setString("bob@example.org");
	}

	private static String letter() {
		// The letter text is the preview form's second item.
		return ((StringItem) ((TellEmailPreView) Phone.screen()).get(1)).getText();
	}

	@Test
	public void editedLetterArrivesAndTheSenderIsOfferedAgain() throws Exception {
		fillForm("ann@example.com");
		Phone.press("Preview");
		Phone.waitFor(TellEmailPreView.class);
		String defaultLetter = "Hello! Your friend Ann at ann@example.com recommends Music"
				+ " Dictionary, a dictionary of musical terms for your mobile phone.";
		assertEquals(defaultLetter, letter());
		Phone.press("Back");
		Phone.waitFor(TellMailSendView.class);
		// Back from the preview keeps the recipient typed on the form.
		assertEquals("bob@example.org", Phone.field(2).getString());
		fillForm("ann@example.com");
		Phone.press("Preview");
		Phone.waitFor(TellEmailPreView.class);

		Phone.press("Edit");
		assertEquals(defaultLetter,
				((TextBox) Phone.waitFor(TellEmailEditTextView.class)).getString());
		// The text holds &, %, ?, + and =, which would break or change a query string if sent raw;
		// the printed line shows they reached the server intact.
		Phone.type("Tempo & dynamics: 100% clear? a+b=c");
		Phone.press("OK");
		Phone.waitFor(TellEmailPreView.class);
		assertEquals("Tempo & dynamics: 100% clear? a+b=c", letter());
		Phone.press("Send");
		Phone.waitFor(TellSuccessView.class);
		// The server prints sender, recipient and text, each taken from its own decoded query
		// parameter.
		Phone.waitPrinted("Letter from ann@example.com to bob@example.org:\n"
				+ "Tempo & dynamics: 100% clear? a+b=c\n", 1000);
		Phone.press("OK");

		Phone.waitFor(TextBox.class);
		Phone.press("Tell a friend");
		Phone.waitFor(TellView.class);
		Phone.press("E-mail");
		Phone.waitFor(TellMailSendView.class);
		// A new visit to the form shows the sender's name and address kept from the letter just
		// sent.
		assertEquals("Ann", Phone.field(0).getString());
		assertEquals("ann@example.com", Phone.field(1).getString());
		Phone.press("Back");
	}

	@Test
	public void wrongAddressGivesTheAlert() throws Exception {
		// An address the form refuses gives an Alert at Preview instead of the letter.
		fillForm("ann@x");
		Phone.press("Preview");
		assertEquals("The e-mail address is not correct.",
				((Alert) Phone.waitFor(Alert.class)).getString());
		// Without this the alert would stay up, and the form would never return.
		Phone.dismiss();
		Phone.waitFor(TellMailSendView.class);
		Phone.press("Back");
	}
}
