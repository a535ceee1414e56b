/*
 * Tests the start of the demo: the welcome window, then slides with the backlight on, then the
 * input box, with the backlight switched off some time later. A second test checks that resuming
 * after a pause shows the slides again. A third loads SlideCanvas through a class loader of its
 * own and feeds it a 600-character slide.
 */
package com.caldavik.musicdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldavik.musicdictionary.ui.WelcomeWnd;
import com.landaria.SlideCanvas;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.junit.Test;

public class StartTest {

	@Test
	public void demoStartShowsWelcomeThenSlidesWithLightThenInputBox() throws Exception {
		Phone.start();
		Phone.waitFor(WelcomeWnd.class, 5000);
		SlideCanvas slides = (SlideCanvas) Phone.waitFor(SlideCanvas.class, 5000);
		// The slides offer only Exit and Activate, not the full menu of the input box.
		assertEquals(Arrays.asList(new String[] {"Exit", "Activate"}), Phone.labels(slides));
		assertEquals(3, slides.getSlideTexts().size());
		// The light must come on within a second of the slides appearing.
		Phone.waitPrinted("Backlight on", 1000);

		// 3 s for the first slide, 80 ms a character for the others.
		long shown = System.currentTimeMillis();
		TextBox input = (TextBox) Phone.waitFor(TextBox.class, 15000);
		long slideTime = System.currentTimeMillis() - shown;
		// More than 8 seconds means the slides ran on their timing rather than being skipped.
		assertTrue("slides took " + slideTime, slideTime > 8000);
		assertEquals(Arrays.asList(new String[] {"Search", "Tell a friend", "Activate", "Instructions", "About",
				"Exit"}), Phone.labels(input));
		// The light is still on when the input box appears.
		assertTrue(Phone.printed().indexOf("Backlight off") < 0);

		Phone.waitPrinted("Backlight off", 11000);
		// The light goes off more than 9 seconds after the input box shows.
		assertTrue(System.currentTimeMillis() - shown - slideTime > 9000);
	}

	@Test
	public void resumeAfterACommandShowsTheDemoAgain() throws Exception {
		MusicDictionaryMIDlet midlet = Phone.start();
		Phone.waitFor(TextBox.class, 20000);
		Phone.press("Instructions");
		Phone.waitFor(Form.class, 5000);
		Phone.press("OK");
		Phone.waitFor(TextBox.class, 5000);

		// A call pauses the MIDlet; startApp runs again when it resumes.
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		// Calling pause and start directly, as a call would, must bring the slides back even
		// though the input box was showing.
		access.pauseApp();
		access.startApp();
		Phone.waitFor(SlideCanvas.class, 5000);
	}

	@Test
	public void slideLongerThanItsBufferIsReadWhole() throws Exception {
		// A canvas needs the emulator's device.
		Phone.start();
		StringBuffer slide = new StringBuffer();
		for (int i = 0; i < 60; i++) {
			slide.append("Adagio is ");
		}
		// The file holds a title and one slide, each ended by '#' and a newline; the slide is
		// "Adagio is " repeated 60 times, 600 characters.
		final byte[] file = ("Music Dictionary#\n" + slide + "#\n").getBytes("UTF-8");
		// Loads SlideCanvas once more, from a loader that serves this file as /slides.txt.
		ClassLoader loader = new ClassLoader(SlideCanvas.class.getClassLoader()) {
			protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Only SlideCanvas is defined anew here; every other class comes from the parent,
				// so the copy shares the emulator's lcdui classes.
				if (!name.equals(SlideCanvas.class.getName())) {
					return super.loadClass(name, resolve);
				}
				try {
					byte[] code = getParent().getResourceAsStream(name.replace('.', '/') + ".class")
							.readAllBytes();
					return defineClass(name, code, 0, code.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}

			public InputStream getResourceAsStream(String name) {
				// Class.getResourceAsStream strips the leading slash of "/slides.txt" before
				// asking the loader, hence the bare name.
				return name.equals("slides.txt") ? new ByteArrayInputStream(file)
						: super.getResourceAsStream(name);
			}
		};
		// The constructor reads the slides; reflection is needed because this class is not the one
		// imported above.
		Object canvas = loader.loadClass(SlideCanvas.class.getName()).newInstance();
		Vector slides = (Vector) canvas.getClass().getMethod("getSlideTexts").invoke(canvas);
		// The title and the whole 600-character slide come back unsplit.
		assertEquals(Arrays.asList(new String[] {"Music Dictionary", slide.toString()}), slides);
	}
}
