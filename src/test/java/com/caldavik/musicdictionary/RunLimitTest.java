/*
 * Tests the run limit across real restarts. With a file-backed record store, each Exit adds one to
 * the start count, and the fourth start shows the limit screen instead of the demo. The test then
 * enters a wrong activation key and checks that Exit still ends the MIDlet and that the count
 * stays at three.
 */
package com.caldavik.musicdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.demo.ActivationView;
import com.demo.IncorrectView;
import com.demo.LimitRunView;

import java.io.File;
import java.util.Arrays;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.microemu.MIDletBridge;
import org.junit.Test;

public class RunLimitTest {

	@Test
	public void exitCountsEachRunAndTheThirdEndsTheDemo() throws Exception {
		// A record store on disk, in a home of its own, as the emulator's window keeps it.
		File home = File.createTempFile("home", "");
		// createTempFile only yields a unique name; deleting the file leaves that path free to
		// serve as a fresh home directory.
		home.delete();
		System.setProperty("user.home", home.getPath());
		// Keeps records in files so the count survives each Phone.start.
		String[] fileStore = {"--rms", "file"};

		for (int run = 0; run < 3; run++) {
			MusicDictionaryMIDlet midlet = Phone.start(fileStore);
			Phone.waitFor(TextBox.class);
			// The count read before Exit equals the number of earlier runs: 0, 1, then 2.
			assertEquals(run, midlet.getActivation().getStartCout());
			Phone.press("Exit");
			// The pause gives the exit time to store the count and end the MIDlet before the
			// checks.
			Thread.sleep(500);
			assertEquals(run + 1, midlet.getActivation().getStartCout());
			assertTrue("still running", MIDletBridge.getCurrentMIDlet() != midlet);
		}

		MusicDictionaryMIDlet midlet = Phone.start(fileStore);
		LimitRunView limit = (LimitRunView) Phone.waitFor(LimitRunView.class, 5000);
		assertEquals(Arrays.asList(new String[] {"Activate", "Exit"}), Phone.labels(limit));
		Phone.press("Activate");
		ActivationView activation = (ActivationView) Phone.waitFor(ActivationView.class);
		assertEquals(Arrays.asList(new String[] {"Activate", "Exit"}), Phone.labels(activation));

		// After the limit, a wrong key offers Exit, not Back.
		Phone.type("111");
		Phone.press("Activate");
		assertEquals(Arrays.asList(new String[] {"Activate", "Exit"}),
				Phone.labels(Phone.waitFor(IncorrectView.class)));
		Phone.press("Exit");
		Thread.sleep(500);
		assertTrue("still running", MIDletBridge.getCurrentMIDlet() != midlet);
		// Running past the limit does not add to the count.
		assertEquals(3, midlet.getActivation().getStartCout());
	}
}
