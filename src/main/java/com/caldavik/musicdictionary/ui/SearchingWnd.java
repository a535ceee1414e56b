package com.caldavik.musicdictionary.ui;

import com.alvetor.Locale;

import javax.microedition.lcdui.Form;

/**
 * Shown while a search runs.
 */
public class SearchingWnd extends Form {

	public SearchingWnd() {
		super(Locale.getLocale().getResource("music_dictionary"));
		append(Locale.getLocale().getResource("searching"));
	}//end SearchingWnd

}//end class
