/*
 * Sets light 0 to level 100 to turn it on and to level 0 to turn it off, through
 * DeviceControl.setLights.
 */
package com.draletro;

import com.nokia.mid.ui.DeviceControl;

public class LightControllerNokia implements LightController {

	public void lightOn() {
		DeviceControl.setLights(0, 100);		
	}

	public void lightOff() {
		DeviceControl.setLights(0, 0);		
	}

}
