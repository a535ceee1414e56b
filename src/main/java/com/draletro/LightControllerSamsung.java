/*
 * Forwards on and off to LCDLight, passing a fixed argument to on.
 */
package com.draletro;

import com.samsung.util.LCDLight;

public class LightControllerSamsung implements LightController {

	public void lightOn() {
		LCDLight.on(0x0FFFFFFF);
	}

	public void lightOff() {
		LCDLight.off();
	}

}
