package com.draletro;

import com.motorola.multimedia.Lighting;

/**
 * Backlight through static Lighting calls; create only after the factory has found that class.
 */
public class LightControllerMoto implements LightController {

	public void lightOn() {
		com.motorola.multimedia.Lighting.backlightOn();
	}

	public void lightOff() {
		com.motorola.multimedia.Lighting.backlightOff();
	}
}
