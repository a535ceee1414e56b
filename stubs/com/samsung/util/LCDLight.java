/*
 * Stand-in for Samsung's backlight API, which no registry serves: it drives no device light, it
 * prints one line when the light goes on or off.
 */
package com.samsung.util;

public class LCDLight {

	private static boolean on = false;

	public static void on(int time) {
		if (!on) {
			on = true;
			System.out.println("LCD light on for " + time + " ms");
		}
	}

	public static void off() {
		if (on) {
			on = false;
			System.out.println("LCD light off");
		}
	}
}
