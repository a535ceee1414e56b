/*
 * Timer task driving a SlideCanvas. Each run turns the light on, and while not paused it adds
 * TIME_CHECK to the elapsed time. When that time reaches the current slide's time, the next text
 * is shown; after the last slide endDemo is called. endDemo pauses the canvas, so only the
 * lightBef branch counts from then on, and after TIME_LIGHT_BEF (50 runs) it turns the light off
 * and cancels.
 */
package com.landaria;

import java.util.TimerTask;
import java.util.Vector;

public class ShowSlides extends TimerTask {

	public static final int TIME_CHECK = 200;
	public static final int TIME_LIGHT_BEF = 10000;

	private SlideCanvas slides;
	private Vector slideTexts;

	private int workTime;
	private int changeTime;

	private int idx;

	private boolean lightBef;

	public ShowSlides(SlideCanvas slideCanvas) {
		this.slides = slideCanvas;
		this.slideTexts = slides.getSlideTexts();

		workTime = 0;
		changeTime = slides.getSlideTime(0);

		idx = 0;
		// Shows the first slide at construction, so slideTexts must hold at least one entry.
		slides.update((String) slideTexts.elementAt(idx));

		lightBef = false;
	}

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	public void run() {
		slides.light();

		if (lightBef) {
			workTime += TIME_CHECK;
			if (workTime >= TIME_LIGHT_BEF) {
				lightBef = false;
				slides.noLight();
				cancel();
			}
		}

		if (!slides.isPause()) {
			workTime += TIME_CHECK;

			if (workTime >= changeTime) {
				if (idx < slideTexts.size() - 1) {
					idx++;
					workTime = 0;
					changeTime = slides.getSlideTime(idx);
					slides.update((String) slideTexts.elementAt(idx));
				} else {
					lightBef = true;
					workTime = 0;
					slides.endDemo();
				}
			}
		}
	}

}
