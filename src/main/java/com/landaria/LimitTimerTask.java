/*
 * Counts each unpaused run as LIMIT_INTERVAL_TIME ms. When the total reaches LIMIT_TIME, which
 * takes 1500 runs, it cancels itself and posts event 26 to the DemoController. Paused runs add
 * nothing.
 */
package com.landaria;

import com.demo.DemoController;

import java.util.TimerTask;

public class LimitTimerTask extends TimerTask {
	public final static int LIMIT_INTERVAL_TIME = 200;
	public final static int LIMIT_TIME = 300000;
	private int workTime = 0;
	private boolean pause;

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	public void run() {
		if (!pause) {
			workTime += LIMIT_INTERVAL_TIME;
			if (workTime >= LIMIT_TIME) {
				cancel();
				DemoController.getInstance().hadleEvent(26, null);
			}
		}
	}

	/**
	 * @return the pause
	 */
	public boolean isPause() {
		return pause;
	}

	/**
	 * @param pause the pause to set
	 */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

}
