/*
 * Loads a table of per-letter byte ranges from the index resource at construction, then answers
 * two kinds of lookup against two other resources. translateWord splits a delimited entry into
 * key, language codes and a byte offset, and builds "[languages] translation" from the code table
 * and the line at that offset of the value resource. getWordArray uses the table slot for the
 * input's first character to start a scan of the key resource and collect matching lines. The
 * resource names and delimiter are static, so the most recent constructor call sets them for every
 * instance.
 */
package com.caldavik.musicdictionary;

import com.alvetor.Locale;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class Translator {

	public static final String DEFAULT_KEY_NAME = "/Dict2.csv";
	public static final String DEFAULT_VALUE_NAME = "/Trans2.csv";
	public static final String DEFAULT_INDEX_NAME = "/Indexes.ifl";
	public static final String DEFAULT_DELIMETER = ";";
	public static final String EMPTY_STRING = "";

	/**
	 * Static, so a later constructor call changes the files and delimiter used by every existing
	 * instance too.
	 */
	public static String keyFileName = null;
	public static String valFileName = null;
	public static String indxFileName = null;

	public static String delimeter = null;

	/**
	 * One slot per adjusted first-character code, each holding {start offset, end offset, size}
	 * from the index; letters with no index line leave their slot null.
	 */
	protected int[][] ltrIndex = new int[256][]; //index of starting letters
	/**
	 * Maps the language codes in an entry's second field to the names shown by translateWord.
	 */
	protected Hashtable lngMp = new Hashtable();

	public Translator(String keyName, String valName, String delim,
			String indxName) throws Exception {

		keyFileName = keyName;
		if (keyFileName == null || keyFileName.length() == 0)
			keyFileName = DEFAULT_KEY_NAME;
		valFileName = valName;
		if (valFileName == null || valFileName.length() == 0)
			valFileName = DEFAULT_VALUE_NAME;
		indxFileName = indxName;
		if (indxFileName == null || indxFileName.length() == 0)
			indxFileName = DEFAULT_INDEX_NAME;
		delimeter = delim;
		if (delimeter == null || delimeter.length() == 0)
			delimeter = DEFAULT_DELIMETER;

		lngMp.put("i", "italian");
		lngMp.put("f", "french");
		lngMp.put("g", "german");
		lngMp.put("l", "latin");
		lngMp.put("s", "spanish");
		lngMp.put("gk", "greek");
		lngMp.put("r", "russian");
		lngMp.put("p", "polish");
		lngMp.put("po", "portuguese");

		// Must finish before getWordArray runs, since that method reads ltrIndex.
		readIndexes();
		Runtime.getRuntime().gc();
	}

	/**
	 * Each index line has the form letter, start, end, size, split by the shared delimiter. CR and
	 * LF each end a line, so a CRLF pair produces an empty line that is skipped. Lines of two
	 * characters or fewer are ignored; fewer than three delimiters or a non-integer field aborts
	 * with "Incorrect index file".
	 */
	public void readIndexes() throws Exception {

		InputStream in = this.getClass().getResourceAsStream(indxFileName);
		if (in == null)
			throw new Exception("No index file found.");
		DataInputStream indxs = new DataInputStream(in);

		int strLength = 0;
		int chrR = -1;
		byte[] b = new byte[512];
		String tmpStr = null;

		int ltInd = 0;
		int valStrt = 0;
		int valEnd = 0;
		int valSz = 0;

		int inDelm1 = 0;
		int inDelm2 = 0;
		int inDelm3 = 0;

		try {
			while ((chrR = indxs.read()) != -1) {

				//reading data
				if (chrR != 13 && chrR != 10) {
					b[strLength++] = (byte) chrR;
					continue;
				}

				//parsing data
				//if not empty string then parsing else skip line
				if (strLength != 0) {

					// The buffer is zero-filled past the line, and trim removes those zero
					// characters along with any spaces.
					tmpStr = new String(b).trim();
					b = null;

					if (tmpStr != null && tmpStr.length() > 2) {

						ltInd = tmpStr.charAt(0);
						// Codes above 848 are shifted down by 848 to fit the 256-slot table; for
						// example, code 1072 lands in slot 224.
						ltInd = (ltInd > 848) ? ltInd - 848 : ltInd;

						inDelm1 = tmpStr.indexOf(delimeter, 0);
						inDelm2 = tmpStr.indexOf(delimeter, inDelm1 + 1);
						inDelm3 = tmpStr.indexOf(delimeter, inDelm2 + 1);

						if (inDelm1 == -1 || inDelm2 == -1 || inDelm3 == -1)
							throw new Exception("Incorrect index file");

						try {
							valStrt = Integer.parseInt(tmpStr.substring(
									inDelm1 + 1, inDelm2));
							valEnd = Integer.parseInt(tmpStr.substring(
									inDelm2 + 1, inDelm3));
							valSz = Integer
									.parseInt(tmpStr.substring(inDelm3 + 1));
						} catch (Exception e) {
							throw new Exception("Incorrect index file");
						}
						// A later line with the same first character replaces the earlier entry.
						ltrIndex[ltInd] = new int[] { valStrt, valEnd, valSz };
					}
					tmpStr = null;
					Runtime.getRuntime().gc();
					b = new byte[512];
				}//end if
				strLength = 0;
			}//end while
		} finally {
			indxs.close();
			indxs = null;
			b = null;
			tmpStr = null;
			Runtime.getRuntime().gc();
		}
	}//end readIndexes

	/**
	 * Expects key, language codes and a decimal offset split by the delimiter; with ";" the input
	 * "adagio;i;1234" gives "[italian] " plus the line at byte 1234 of the value resource. A
	 * missing delimiter gives resource mess1 plus the whole input, an unparsable offset gives
	 * mess1 plus the key, and any other exception gives mess2 plus its message.
	 */
	public String translateWord(String str) {

		String res = EMPTY_STRING;

		int ind1 = -1;
		int ind2 = -1;
		int ofs = -1;

		try {

			ind1 = str.indexOf(delimeter, 0);
			if (ind1 != -1)
				ind2 = str.indexOf(delimeter, ind1 + 1);

			if ((ind1 == -1) || (ind2 == -1))
				res = Locale.getLocale().getResource("mess1") + str;
			else {

				try {
					ofs = Integer.parseInt(str.substring(ind2 + 1));
				} catch (Exception e) {
					ofs = -1;
				}
				if (ofs == -1)
					return Locale.getLocale().getResource("mess1")
							+ str.substring(0, ind1);

				res = "[" + getLanguageByLtr(str.substring(ind1 + 1, ind2))
						+ "] " + getWordByOffset(ofs);

			}

		} catch (Exception e) {
			res = Locale.getLocale().getResource("mess2") + e.getMessage();

		}

		Runtime.getRuntime().gc();
		return res;
	}//end translateWord

	/**
	 * Splits on commas, trims each code, and joins the names found in lngMp with ", ", dropping
	 * unknown codes; "i, x,f" yields "italian, french".
	 */
	private String getLanguageByLtr(String str) {

		StringBuffer sb = new StringBuffer();
		int ind = -1;
		int indl = str.indexOf(",", 0);
		boolean frsTm = true;
		String tmp = null;

		while (indl != -1) {
			tmp = (String) lngMp.get(str.substring(ind + 1, indl).trim());
			if (tmp != null) {
				if (frsTm) {
					frsTm = false;
				} else {
					sb.append(", ");
				}
				sb.append(tmp);
			}
			ind = indl;
			indl = str.indexOf(",", ind + 1);
		}//end while

		tmp = (String) lngMp.get(str.substring(ind + 1).trim());

		if (tmp != null) {
			if (!frsTm)
				sb.append(", ");
			sb.append(tmp);
		}

		return sb.toString();
	} //end getLanguageByLtr

	/**
	 * Skips offset bytes into the value resource and returns the bytes up to the next CR or LF,
	 * trimmed. A missing resource or a negative offset gives an empty string, as does reaching end
	 * of stream before a line break, because res is only set at the break.
	 */
	private String getWordByOffset(int offset) throws Exception {

		String res = EMPTY_STRING;

		InputStream in = this.getClass().getResourceAsStream(valFileName);
		DataInputStream vis = (in == null) ? null : new DataInputStream(in);

		try {
			if ((offset >= 0) && vis != null) {

				int strLength = 0;
				int chrR = -1;
				byte[] b = new byte[256];

				if (offset > 0)
					vis.skipBytes(offset);

				while ((chrR = vis.read()) != -1) {

					if (chrR == 13 || chrR == 10) {
						res = new String(b);
						b = null;
						break;
					} else
						b[strLength++] = (byte) chrR;
				}//end while
			}
		} finally {
			if (vis != null)
				vis.close();
		}
		return res.trim();
	}//end getWordByOffset

	/**
	 * Reads the key resource from the larger of lstOffset and the letter's start offset. Once a
	 * line beginning with inpWrd is found, that line and each following non-empty line are
	 * collected, up to ten. Returns null when the letter has no slot or nothing was collected.
	 */
	public String[] getWordArray(Integer lstOffset, String frstWord,
			String inpWrd) throws Exception {

		String[] resStr = new String[10];

		char ll = inpWrd.charAt(0);
		// The slot is shifted as readIndexes stores it.
		int[] ofsArr = ltrIndex[(ll > 848) ? ll - 848 : ll];

		if (ofsArr == null)
			return null;

		InputStream in = this.getClass().getResourceAsStream(keyFileName);

		if (in == null)
			throw new Exception("Key file not found");
		DataInputStream ks = new DataInputStream(in);

		int strOfst = ofsArr[0];
		int endOfst = ofsArr[1];
		int llOfst = lstOffset.intValue();
		llOfst = (llOfst < strOfst) ? strOfst : llOfst;

		int wrdCntr = 0;
		int chR = 0;
		boolean strtAdd = false;

		String tmpStr = null;

		int strLength = 0;
		byte[] b = new byte[270];

		try {
			if (llOfst != 0)
				ks.skipBytes(llOfst);

			while ((chR = ks.read()) != -1) {

				// Counts every byte read, so llOfst stays the absolute position in the key
				// resource.
				llOfst++;
				if (chR != 13 && chR != 10) {
					b[strLength++] = (byte) chR;
					continue;
				}

				if (strLength != 0) {
					tmpStr = new String(b).trim();
					b = null;

					if (tmpStr != null && (tmpStr.length() > 0)) {
						if (!strtAdd) {
							if (tmpStr.startsWith(inpWrd)) {
								strtAdd = true;
								resStr[wrdCntr++] = tmpStr;
							}
						} else
							resStr[wrdCntr++] = tmpStr;
					}

					// Before any match, the search gives up at the first line end past the
					// letter's end offset.
					if ((!strtAdd && endOfst < llOfst) || wrdCntr >= 10)
						break;

					tmpStr = null;
					Runtime.getRuntime().gc();
					b = new byte[270];
				}//end if (strLength != 0)

				strLength = 0;
			}//end while
			if (wrdCntr == 0)
				resStr = null;

			return resStr;
		} finally {
			ks.close();
			ks = null;
			b = null;
			tmpStr = null;
			Runtime.getRuntime().gc();
		}
	}//end getWordArray
}//end class
