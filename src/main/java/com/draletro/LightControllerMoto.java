/*
 * Maps lightOn and lightOff to the Lighting backlight calls.
 */
package com.draletro;

import com.motorola.multimedia.Lighting;

public class LightControllerMoto implements LightController {

	public void lightOn() {
		Lighting.backlightOn();
	}

	public void lightOff() {
		Lighting.backlightOff();
	}
}
