package com.draletro;

/**
 * Switches the display backlight; get an instance from LightControllerFactory, which may return
 * null.
 */
public interface LightController {
	
	void lightOn();
	
	void lightOff();
}
