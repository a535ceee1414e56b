/*
 * Checks that the demo ends after five minutes of unpaused use by running DemoController's
 * LimitTimerTask directly through reflection, not in real time. While Activate from the slides has
 * paused them, five minutes of ticks leave the form up. After Back, the same five minutes bring up
 * DemoExitView, whose Activate opens a form offering Exit instead of Back.
 */
package com.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landaria.LimitTimerTask;
import com.landaria.SlideCanvas;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DemoLimitTest {

	/**
	 * Runs the controller's demo clock for five minutes of 200 ms ticks.
	 */
	private static void fiveMinutesPass() throws Exception {
		// The private field is read from the singleton, so these ticks advance the very task the
		// controller uses.
		Field field = DemoController.class.getDeclaredField("limitTimerTask");
		field.setAccessible(true);
		LimitTimerTask task = (LimitTimerTask) field.get(DemoController.getInstance());
		// The tick count is LIMIT_TIME over LIMIT_INTERVAL_TIME; five minutes of 200 ms ticks is
		// 300000 / 200 = 1500 runs.
		for (int i = 0; i < LimitTimerTask.LIMIT_TIME / LimitTimerTask.LIMIT_INTERVAL_TIME; i++) {
			task.run();
		}
	}

	@Test
	public void fiveMinutesOfUnpausedUseEndTheDemo() throws Exception {
		Phone.start();
		SlideCanvas slides = (SlideCanvas) Phone.waitFor(SlideCanvas.class);

		// Activating from the slides pauses the slides and the demo clock; Back resumes both.
		Phone.press("Activate");
		ActivationView activation = (ActivationView) Phone.waitFor(ActivationView.class);
		assertEquals(Arrays.asList(new String[] {"Activate", "Back"}), Phone.labels(activation));
		assertTrue(slides.isPause());
		fiveMinutesPass();
		// The pause gives any screen change the ticks triggered time to show before the check.
		Thread.sleep(300);
		assertTrue(Phone.screen() instanceof ActivationView);
		Phone.press("Back");
		Phone.waitFor(SlideCanvas.class);
		assertFalse(slides.isPause());

		// The demo clock keeps counting once the slides give way to the main TextBox.
		Phone.waitFor(TextBox.class);
		fiveMinutesPass();
		DemoExitView exit = (DemoExitView) Phone.waitFor(DemoExitView.class, 2000);
		// Unlike the form opened from the slides, both this screen and the form it leads to offer
		// Exit, not Back.
		assertEquals(Arrays.asList(new String[] {"Activate", "Exit"}), Phone.labels(exit));
		Phone.press("Activate");
		assertEquals(Arrays.asList(new String[] {"Activate", "Exit"}),
				Phone.labels(Phone.waitFor(ActivationView.class)));
	}
}
