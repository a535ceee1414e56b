/*
 * Stand-in for the Nokia UI API's backlight control, which no registry serves: it drives no
 * device light, it prints one line when the light goes on or off.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	private static boolean on = false;

	public static void setLights(int num, int level) {
		if (on != level > 0) {
			on = level > 0;
			System.out.println("Backlight " + num + (on ? " on, level " + level : " off"));
		}
	}
}
