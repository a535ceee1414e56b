package com.util;

/**
 * 
 * UrlEncoding of special symbols in a string.
 * 
 *
 */
public class UrlEncoder {

	/**
	 * 
	 * Replaces all the special symbols in the string s by the encoded symbols.
	 * @param s
	 * @return s replaced by the encoded symbols 
	 */
	public static String urlEncode(String s) {
		StringBuffer buffer = new StringBuffer();
		// s must not be null. Each listed character becomes '%' plus two hex digits, e.g. "a b"
		// becomes "a%20b"; all other characters, non-ASCII included, are copied unchanged.
		for (int i = 0; i < s.length(); i++) {
			switch (s.charAt(i)) {
			case 10: {
				buffer.append("%0A");
				break;
			}
			case 13: {
				buffer.append("%0D");
				break;
			}
			case 32: {
				buffer.append("%20");
				break;
			}
			case 34: {
				buffer.append("%22");
				break;
			}
			case 35: {
				buffer.append("%23");
				break;
			}
			// '%' itself is encoded so a literal percent sign is not read back as the start of an
			// escape.
			case 37: {
				buffer.append("%25");
				break;
			}
			// '&' separates the parameters of a query, so a literal one must be escaped.
			case 38: {
				buffer.append("%26");
				break;
			}
			case 39: {
				buffer.append("%27");
				break;
			}
			// Hex digits appear in both cases; percent-decoding treats them alike.
			case 43: {
				buffer.append("%2b");
				break;
			}
			// '-' is escaped as well, so "a-b" becomes "a%2Db".
			case 45: {
				buffer.append("%2D");
				break;
			}
			case 47: {
				buffer.append("%2F");
				break;
			}
			case 58: {
				buffer.append("%3A");
				break;
			}
			case 61: {
				buffer.append("%3D");
				break;
			}
			case 62: {
				buffer.append("%3e");
				break;
			}
			case 63: {
				buffer.append("%3F");
				break;
			}
			case 91: {
				buffer.append("%5b");
				break;
			}
			case 92: {
				buffer.append("%5c");
				break;
			}
			case 93: {
				buffer.append("%5d");
				break;
			}
			case 94: {
				buffer.append("%5e");
				break;
			}
			case 123: {
				buffer.append("%7b");
				break;
			}
			case 125: {
				buffer.append("%7d");
				break;
			}
			case 126: {
				buffer.append("%7e");
				break;
			}
			default:
				buffer.append(s.charAt(i));
				break;
			}
		}
		return buffer.toString();
	}

}
