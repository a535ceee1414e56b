/*
 * Loads the UTF-8 resource /labels.properties once into a key-to-label table and serves labels
 * from it through a lazily created single instance. Text before the first '=' on a line is the key
 * and the rest is the value; both are trimmed, and the pair is stored at each CR or LF when the
 * key is not blank.
 */
package com.alvetor;

import java.io.InputStreamReader;
import java.util.Hashtable;

public class Locale {

	private static Locale instance;

	private Hashtable resources = null;

	private Locale() {
		resources = loadProperties("/labels.properties");
	}

	private Hashtable loadProperties(String name) {
		Hashtable h = new Hashtable();
		try {
			InputStreamReader input = null;
			try {
				StringBuffer key = new StringBuffer();
				StringBuffer value = new StringBuffer();
				boolean isKey = true;

				input = new InputStreamReader(this.getClass()
						.getResourceAsStream(name), "UTF-8");
				int r = input.read();

				while (r != -1) {
					switch (r) {
					case '\r':
					case '\n':
						String keyValue = key.toString().trim();
						if (keyValue.length() > 0) {
							h.put(key.toString().trim(), value.toString()
									.trim());
							key = key.delete(0, key.length());
							value = value.delete(0, value.length());
							isKey = true;
						}
						break;
					case '\\':
						StringBuffer unicode = new StringBuffer();
						while (true) {
							if (' ' == (r = input.read())) {
								break;
							}
							unicode.append((char) r);
						}
						if (unicode.toString().equals("n")) {
							value.append('\n');
						}
						if (unicode.toString().equals("251")) {
							value.append("\u00A9 ");
						}
						break;
					// Every '=' is swallowed, so an '=' inside a value does not appear in the
					// stored label.
					case '=':
						isKey = false;
						break;
					default:
						if (isKey) {
							key.append((char) r);
						} else {
							value.append((char) r);
						}
						break;
					}
					r = input.read();
				}
				// Stores the last pair when the file does not end with a line break.
				String keyValue = key.toString().trim();
				if (keyValue.length() > 0) {
					h.put(key.toString().trim(), value.toString().trim());
				}
			} finally {
				if (input != null) {
					input.close();
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing resource, reaches the caller of the constructor as
			// this RuntimeException.
			throw new RuntimeException("Can not load properties - " + name);
		}
		return h;
	}

	/**
	 * When no label exists, logs the key and returns the key itself, so a missing entry shows its
	 * key on screen rather than null.
	 */
	public String getResource(String key) {
		if (resources.get(key) == null) {
			System.err.println("Locale: " + key + " = " + null);
			return key;
		} else {
			return (String) (resources.get(key));
		}
	}

	public static Locale getLocale() {
		if (instance == null) {
			instance = new Locale();
		}
		return instance;
	}
}
