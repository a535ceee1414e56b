package com.caldavik.musicdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldavik.musicdictionary.ui.WelcomeWnd;
import com.landaria.SlideCanvas;

import java.util.Arrays;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class StartTest {

	@Test
	public void demoStartShowsWelcomeThenSlidesWithLightThenInputBox() throws Exception {
		Phone.start();
		Phone.waitFor(WelcomeWnd.class, 5000);
		SlideCanvas slides = (SlideCanvas) Phone.waitFor(SlideCanvas.class, 5000);
		assertEquals(Arrays.asList(new String[] {"Exit", "Activate"}), Phone.labels(slides));
		assertEquals(3, slides.getVector().size());
		Phone.waitPrinted("Backlight on", 1000);

		// 3 s for the first slide, 80 ms a character for the others.
		long shown = System.currentTimeMillis();
		TextBox input = (TextBox) Phone.waitFor(TextBox.class, 15000);
		long slideTime = System.currentTimeMillis() - shown;
		assertTrue("slides took " + slideTime, slideTime > 8000);
		assertEquals(Arrays.asList(new String[] {"Search", "Tell a friend", "Activate", "Instructions", "About",
				"Exit"}), Phone.labels(input));
		assertTrue(Phone.printed().indexOf("Backlight off") < 0);

		Phone.waitPrinted("Backlight off", 11000);
		assertTrue(System.currentTimeMillis() - shown - slideTime > 9000);
	}
}
