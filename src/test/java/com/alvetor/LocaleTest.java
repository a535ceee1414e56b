/*
 * Tests Locale's properties parser by calling the private loadProperties through reflection, and
 * checks what happens for a missing file or a missing label.
 */
package com.alvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import org.junit.Test;

public class LocaleTest {

	private static Hashtable load(String name) throws Exception {
		// setAccessible is needed because loadProperties is private.
		Method load = Locale.class.getDeclaredMethod("loadProperties", new Class[] {String.class});
		load.setAccessible(true);
		try {
			return (Hashtable) load.invoke(Locale.getLocale(), new Object[] {name});
		} catch (InvocationTargetException e) {
			// The unwrapped cause lets the tests check the real exception and its message.
			throw (Exception) e.getCause();
		}
	}

	@Test
	public void parserReadsEscapesAndKeepsTheLastValue() throws Exception {
		Hashtable labels = load("/parser.properties");
		// Five distinct keys remain after the repeated key a took its later value.
		assertEquals(5, labels.size());
		assertEquals("again", labels.get("a"));
		assertEquals("two\nlines", labels.get("b"));
		assertEquals("xy", labels.get("c"));
		assertEquals("\u00A9 2026 end", labels.get("d"));
		assertEquals("no break", labels.get("last"));
	}

	@Test
	public void missingFileOrKey() throws Exception {
		try {
			load("/none.properties");
			fail("loaded");
		} catch (RuntimeException e) {
			assertEquals("Can not load properties - /none.properties", e.getMessage());
		}
		// A label with no entry comes back as its own key.
		assertEquals("no_such_label", Locale.getLocale().getResource("no_such_label"));
	}
}
