/*
 * Stand-in for Motorola's backlight API, which no registry serves: it drives no device light, it
 * prints one line when the backlight goes on or off.
 */
package com.motorola.multimedia;

public class Lighting {

	private static boolean on = false;

	public static void backlightOn() {
		if (!on) {
			on = true;
			System.out.println("Backlight on");
		}
	}

	public static void backlightOff() {
		if (on) {
			on = false;
			System.out.println("Backlight off");
		}
	}
}
