/*
 * Drives the activation form through the headless phone. A short key and an eight-character key
 * not starting with M are refused on the phone. An M key goes to a local ActivationServer that
 * answers "false" to it. An M key sent to a silent port shows the wait screen, then the
 * no-connection screen carrying the MIDlet id. One MIDlet run is shared by all tests, and each
 * test must press Back to return to the main TextBox, where the next one begins.
 */
package com.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldavik.musicdictionary.MusicDictionaryMIDlet;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.Arrays;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import activation.ActivationServer;

public class ActivationTest {

	/**
	 * Set once in startDemo and read for the activation state and for the id shown on screen.
	 */
	private static MusicDictionaryMIDlet midlet;

	@BeforeClass
	public static void startDemo() throws Exception {
		midlet = Phone.start();
		Phone.waitFor(TextBox.class);
	}

	@Before
	public void openActivationForm() throws Exception {
		// Gives the previous test's Back up to five seconds to land on the main screen before
		// Activate is pressed there.
		Phone.waitFor(TextBox.class, 5000);
		Phone.press("Activate");
		assertEquals(Arrays.asList(new String[] {"Activate", "Back"}),
				Phone.labels(Phone.waitFor(ActivationView.class)));
	}

	/**
	 * The emulator's HTTP connections go through this proxy, so the activation request reaches
	 * whatever listens on the port; the properties stay set for later tests.
	 */
	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@Test
	public void wrongKeyShowsIncorrectView() throws Exception {
		// Five characters are not a key, giving IncorrectView with the form's two commands; its
		// Activate leads back to the form.
		Phone.type("12345");
		Phone.press("Activate");
		IncorrectView incorrect = (IncorrectView) Phone.waitFor(IncorrectView.class);
		assertEquals(Arrays.asList(new String[] {"Activate", "Back"}), Phone.labels(incorrect));

		// Eight characters not starting with M are refused without asking the server.
		Phone.press("Activate");
		Phone.waitFor(ActivationView.class);
		Phone.type("12345678");
		Phone.press("Activate");
		Phone.waitFor(IncorrectView.class);
		Phone.press("Back");
		Phone.waitFor(TextBox.class);
		// Neither refused key may leave the MIDlet active.
		assertTrue(!midlet.getActivation().isActive());
	}

	@Test
	public void onlineKeyRefusedByTheServer() throws Exception {
		// Port 0 takes a free port, and this server refuses every key.
		HttpServer server = ActivationServer.start(0);
		try {
			proxyTo(server.getAddress().getPort());
			Phone.type("M1234567");
			Phone.press("Activate");
			Phone.waitFor(IncorrectView.class);
		} finally {
			// Stopped in finally so a failed wait does not leave the port bound; Back follows only
			// when IncorrectView was reached.
			server.stop(0);
		}
		Phone.press("Back");
	}

	@Test
	public void onlineKeyWithNoServerShowsNoConnectionWithTheId() throws Exception {
		// A port that takes connections but never answers keeps the wait screen up; once it
		// closes, nothing listens there.
		ServerSocket socket = new ServerSocket(0);
		proxyTo(socket.getLocalPort());
		Phone.type("m7654321");
		Phone.press("Activate");
		Phone.waitFor(WaitView.class);
		Thread.sleep(500);
		assertTrue(Phone.screen() instanceof WaitView);
		// Closing the socket ends the wait; NoConnectionView must then appear within the default
		// fifteen seconds.
		socket.close();
		NoConnectionView view = (NoConnectionView) Phone.waitFor(NoConnectionView.class);
		String text = ((StringItem) view.get(0)).getText();
		// The id must stand with a space on each side, and not at the very start of the text.
		assertTrue(text, text.indexOf(" " + midlet.getActivation().getMidletId() + " ") > 0);
		assertEquals(Arrays.asList(new String[] {"Activate", "Back"}), Phone.labels(view));
		Phone.press("Back");
	}
}
