/*
 * Checks Translator built with four null arguments: prefix lookup from a start offset, the message
 * for malformed entries, and refusal of an index file with a non-numeric field.
 */
package com.caldavik.musicdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TranslatorTest {

	@Test
	public void searchEndsAtTheEndOfTheDictionary() throws Exception {
		Translator translator = new Translator(null, null, null, null);
		// Searching "zar" from offset 0 fills slot 0 with the one match and leaves slot 1 null, so
		// the search stops at the dictionary's end.
		String[] words = translator.getWordArray(new Integer(0), null, "zar");
		assertEquals("zarzuela;s;1390", words[0]);
		assertNull(words[1]);
		// A resume offset inside a letter's range starts there: "vibrato" lies before it.
		words = translator.getWordArray(new Integer(546), null, "v");
		assertNull(words);
	}

	@Test
	public void malformedEntriesGiveTheIncorrectEntryMessage() throws Exception {
		Translator translator = new Translator(null, null, null, null);
		assertEquals("Incorrect entry:fugue", translator.translateWord("fugue"));
		// A non-numeric third field gets the same message as an entry with no separators, and the
		// message names only the first field.
		assertEquals("Incorrect entry:fugue", translator.translateWord("fugue;f;x"));
		// An unknown language code adds no name.
		assertEquals("[] Fast, lively and bright.", translator.translateWord("allegro;zz;159"));
	}

	@Test
	public void indexLineWithANonNumericFieldIsRefused() throws Exception {
		try {
			new Translator(null, null, null, "/bad.ifl");
			// Reaching fail means the constructor returned; the catch checks only the message, so
			// any exception type passes.
			fail("index accepted");
		} catch (Exception e) {
			assertEquals("Incorrect index file", e.getMessage());
		}
	}
}
