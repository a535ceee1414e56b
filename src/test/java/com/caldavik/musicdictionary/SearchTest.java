/*
 * UI tests of the dictionary search, all run against one demo started once for the class. Each
 * test must leave the input text box showing, since the @Before step waits for it. search and
 * alertAfterSearch type a word, press Search and wait for the result list or the alert;
 * alertAfterSearch also dismisses the alert so the box returns. The tests cover prefix listing,
 * opening a term, empty and unknown words, searching again after a miss, and the Instructions and
 * About screens.
 */
package com.caldavik.musicdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldavik.musicdictionary.ui.ResultForm;
import com.caldavik.musicdictionary.ui.SearchingWnd;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SearchTest {

	@BeforeClass
	public static void startDemo() throws Exception {
		Phone.start();
		Phone.waitFor(TextBox.class);
	}

	@Before
	public void backToInputBox() throws Exception {
		Phone.waitFor(TextBox.class, 5000);
	}

	private static List search(String word) throws Exception {
		Phone.type(word);
		Phone.press("Search");
		// The five-second wait covers the searching screen shown in between.
		return (List) Phone.waitFor(List.class, 5000);
	}

	private static String alertAfterSearch(String word) throws Exception {
		Phone.type(word);
		Phone.press("Search");
		String text = ((Alert) Phone.waitFor(Alert.class, 5000)).getString();
		Phone.dismiss();
		return text;
	}

	@Test
	public void prefixListsFirstMatchAndTheTermsAfterItTenAtMost() throws Exception {
		Phone.type("Alleg");
		Phone.press("Search");
		// SearchingWnd must appear within a second of pressing Search, before the list.
		Phone.waitFor(SearchingWnd.class, 1000);
		List list = (List) Phone.waitFor(List.class, 5000);
		String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = list.getString(i);
		}
		// Typed as "Alleg", the prefix still lands on "allegretto", and the list then runs on
		// through the following terms, ten items in all.
		assertEquals(Arrays.asList(new String[] {"allegretto", "allegro", "andante", "andantino",
				"arpeggio", "balalaika", "ballade", "cadenza", "cantabile", "coda"}),
				Arrays.asList(items));
		assertEquals(Arrays.asList(new String[] {"Translate", "Back"}), Phone.labels(list));
		// Back returns to the input box that the next test waits for.
		Phone.press("Back");
	}

	@Test
	public void termOpensResultFormWithLanguagesAndText() throws Exception {
		search("fugue");
		// A list built for "fugue" starts with that term, and selecting it opens its translation.
		Phone.select("fugue");
		ResultForm result = (ResultForm) Phone.waitFor(ResultForm.class, 5000);
		StringItem item = (StringItem) result.get(0);
		assertEquals("fugue", item.getLabel());
		assertEquals("[french, latin] A piece in which a theme is taken up in turn by several"
				+ " voices in imitation.", item.getText());

		Phone.press("Back");
		List list = (List) Phone.waitFor(List.class, 5000);
		// Index 1 of the list from "fugue" is glissando; Translate opens the selected item without
		// a select press.
		list.setSelectedIndex(1, true);
		Phone.press("Translate");
		Phone.waitFor(ResultForm.class, 5000);
		// The old result reference shows the new term, so the same ResultForm is reused.
		assertEquals("[italian, french] A rapid slide through a series of pitches.",
				((StringItem) result.get(0)).getText());
		assertEquals("glissando", ((StringItem) result.get(0)).getLabel());

		Phone.press("New search");
		// New search comes back to an empty input box.
		assertEquals("", ((TextBox) Phone.waitFor(TextBox.class, 5000)).getString());
	}

	@Test
	public void emptyOrUnknownWordGivesAnAlert() throws Exception {
		// An empty word is refused before any lookup.
		assertEquals("Please enter a word.", alertAfterSearch(""));
		// No term starts with x; terms start with a, but none with alx.
		assertEquals("The word is not in the dictionary.", alertAfterSearch("xylophone"));
		assertEquals("The word is not in the dictionary.", alertAfterSearch("alx"));
		// A Cyrillic first letter is looked up in its shifted slot, as the index stores it.
		assertEquals("The word is not in the dictionary.",
				alertAfterSearch("\u0430\u043a\u043a\u043e\u0440\u0434"));
	}

	@Test
	public void wordFoundAgainAfterAWordNotFound() throws Exception {
		search("piano");
		Phone.press("Back");
		Phone.waitFor(TextBox.class, 5000);
		alertAfterSearch("pianx");
		// A failed lookup must not spoil the next search for a word that exists.
		assertEquals("piano", search("piano").getString(0));
		Phone.press("Back");
	}

	@Test
	public void instructionsAndAbout() throws Exception {
		Phone.press("Instructions");
		Form instructions = (Form) Phone.waitFor(Form.class, 5000);
		assertEquals("Instructions", instructions.getTitle());
		// The instructions form holds its text as a StringItem at index 0.
		assertTrue(((StringItem) instructions.get(0)).getText().startsWith("Type a musical term"));
		Phone.press("OK");
		Phone.waitFor(TextBox.class, 5000);

		Phone.press("About");
		Alert about = (Alert) Phone.waitFor(Alert.class, 5000);
		assertEquals("About", about.getTitle());
		assertTrue(about.getString().indexOf("\n\u00A9 Music Dictionary") > 0);
		Phone.dismiss();
	}
}
