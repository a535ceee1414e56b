/*
 * Checks once, when the single instance is created, whether the Motorola, Samsung and Nokia light
 * classes can be loaded. It then hands out a matching LightController, preferring Motorola, then
 * Samsung, then Nokia, and returns null when none is present.
 */
package com.draletro;

public class LightControllerFactory {
	private static final LightControllerFactory instance = new LightControllerFactory();
	
	private boolean nokiaSupport;
	
	private boolean samsungSupport;
	
	private boolean motorolaSupport;
	
	
	/**
	 * Only whether each class can be loaded is checked; a ClassNotFoundException marks that API as
	 * absent.
	 */
	private LightControllerFactory() {
		try {
			Class.forName("com.nokia.mid.ui.DeviceControl");
			nokiaSupport = true;
		} catch (ClassNotFoundException e) {
			nokiaSupport = false;
		}
		
		try {
			Class.forName("com.samsung.util.LCDLight");
			samsungSupport = true;
		} catch (ClassNotFoundException e) {
			samsungSupport = false;
		}
		
		try {
			Class.forName("com.motorola.multimedia.Lighting");
			motorolaSupport = true;
		} catch (ClassNotFoundException e) {
			motorolaSupport = false;
		}
	}
	
	public static LightControllerFactory getInstance() {
		return instance;
	}
	
	/**
	 * Creates a new controller on each call.
	 */
	public LightController getLightController() {
		LightController lc = null;
		if (motorolaSupport) {
			lc = new LightControllerMoto();
		} else if (samsungSupport) {
			lc = new LightControllerSamsung();
		} else if (nokiaSupport) {
			lc = new LightControllerNokia();
		}
		return lc;
	}
}
