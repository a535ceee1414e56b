/*
 * Form titled with the localized dictionary name that holds one StringItem, blank at first, whose
 * label and text setTranslate replaces.
 */
package com.caldavik.musicdictionary.ui;

import com.alvetor.Locale;
import com.caldavik.musicdictionary.Translator;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class ResultForm extends Form {

	protected StringItem trItm = null;

	public ResultForm() {
		super(Locale.getLocale().getResource("music_dictionary"));
		try {

			trItm = new StringItem(//
					Translator.EMPTY_STRING,//
					Translator.EMPTY_STRING);

			this.append(trItm);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end ResultForm

	public void setTranslate(String lbl, String str) {

		// A null argument leaves that part of the item as it was.
		if (lbl != null)
			trItm.setLabel(lbl);

		if (str != null)
			trItm.setText(str);

	}//end setTranslate

}//end class
