/*
 * Dictionary MIDlet: the constructor builds a Translator from file names and a delimiter read from
 * the application properties, then creates localized commands for the input box and result form.
 * startApp shows the welcome window for two seconds, then shows the input box, or hands control to
 * DemoController when the copy is not activated. Pressing search shows the searching window and
 * schedules a CheckWrd task on a Timer. CheckWrd looks the word up and fills an implicit List of
 * headwords; choosing one shows its translation in ResultForm. The fields fndWrds, lastInputed,
 * lasOffset and fullString cache the last lookup between searches.
 */
package com.caldavik.musicdictionary;

import com.evlanix.Activation;
import com.demo.DemoController;
import com.demo.Event;
import com.demo.MIDletBase;
import com.alvetor.Locale;
import com.caldavik.musicdictionary.ui.ResultForm;
import com.caldavik.musicdictionary.ui.SearchingWnd;
import com.caldavik.musicdictionary.ui.WelcomeWnd;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MusicDictionaryMIDlet extends MIDlet implements CommandListener, MIDletBase  {
	private Activation activation;

	public static final String EMPTY_STRING = "";
	
	public static final String DELIMETER_NAME = "Delimeter";
	public static final String KEY_FILE_NAME = "DictKeyFileName";
	public static final String VALUE_FILE_NAME = "DictValFileName";
	public static final String INDEX_FILE_NAME = "DictIndxFileName";
	
	/**
	 * Null if creating the Translator threw; the exception is only printed.
	 */
	protected Translator curTranslator = null;	
	
	protected Command exCmd = null;
	protected Command trnsltCmd = null;
	protected Command instrCmd = null;
	protected Command newSearchCmd = null;
	protected Command okCmd = null;
	protected Command abtCmd = null;
	protected Command cmpltCmd = null;
	protected Command bckCmd = null;
	protected Command bckToLst = null;
	
	protected Display displ = null;
	protected WelcomeWnd wlcWnd = null;
	protected ResultForm resFrm = null;
	protected SearchingWnd sw = new SearchingWnd();
	protected Timer	tmr = null;
	
	/**
	 * Input limited to 255 characters; constraint 0 allows any text.
	 */
	protected TextBox inpFrm = new TextBox("Input word:", "", 255, 0);
	protected List wrdToTrnsltFrm = null;	
	
	/**
	 * Entries from getWordArray for the last query. The list shows the text before the first ';'
	 * of each entry, and translateWord gets the whole entry at the same index.
	 */
	protected String[] fndWrds = null;
	/**
	 * Lowercased text of the last query that filled fndWrds; empty means nothing is cached.
	 */
	protected String lastInputed = "";
	protected String fullString = "";
	/**
	 * Start offset handed to getWordArray; reset to 0 when a new query sorts at or before the
	 * previous one.
	 */
	protected int lasOffset = 0;	
	
	protected CheckWrd chWrd = null;

	private Locale Res = Locale.getLocale();

	private Command activateCmd;

	private Command tellCmd;
	
	public MusicDictionaryMIDlet() {
		displ = Display.getDisplay(this);
		// getAppProperty returns null for a missing property, and the value is passed to
		// Translator as it stands.
		String keyFile = getAppProperty(KEY_FILE_NAME);
		String valFile = getAppProperty(VALUE_FILE_NAME);
		String indxFile = getAppProperty(INDEX_FILE_NAME);
		String delim = getAppProperty(DELIMETER_NAME);
		try {
			curTranslator = new Translator(keyFile, valFile, delim, indxFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Runtime.getRuntime().gc();
		wlcWnd = new WelcomeWnd();
		// Within a command type, lower priority numbers rank higher, so translate and search come
		// first.
		trnsltCmd = new Command(Res.getResource("translate"), Command.ITEM, 0);
		instrCmd = new Command(Res.getResource("instructionsx"), Command.ITEM, 2);
		tellCmd = new Command(Res.getResource("tell"), Command.ITEM, 1);
		activateCmd = new Command(Res.getResource("activate"), Command.ITEM, 1);
		exCmd = new Command(Res.getResource("exit"), Command.EXIT, 3);
		abtCmd = new Command(Res.getResource("about"), Command.ITEM, 2);
		cmpltCmd = new Command(Res.getResource("search"), Command.ITEM, 0);
		bckCmd = new Command(Res.getResource("back"), Command.ITEM, 1);
		okCmd = new Command(Res.getResource("ok"), Command.ITEM, 0);
		inpFrm.addCommand(cmpltCmd);
		inpFrm.addCommand(instrCmd);
		inpFrm.addCommand(abtCmd);
		inpFrm.addCommand(tellCmd);
		inpFrm.addCommand(exCmd);
		inpFrm.setCommandListener(this);
		resFrm = new ResultForm();
		// bckToLst and newSearchCmd are EXIT type, but commandAction dispatches by identity, not by
		// type.
		bckToLst = new Command(Res.getResource("back"), Command.EXIT, 0);
		newSearchCmd = new Command(Res.getResource("new_search"), Command.EXIT, 1);
		resFrm.addCommand(bckToLst);
		resFrm.addCommand(newSearchCmd);
		resFrm.addCommand(abtCmd);
		resFrm.addCommand(exCmd);
		resFrm.setCommandListener(this);
	}
	
	public void showMailSendingSuccess() {
		Form successForm = new Form(Res.getResource("information"));
		successForm.append(Res.getResource("mail_sending2"));
		successForm.addCommand(newSearchCmd);
		successForm.setCommandListener(this);
		Display.getDisplay(this).setCurrent(successForm);
	}
	
	
	/**
	 * Runs on every start and resume, so a fresh Activation is created and DemoController is
	 * initialized again each time.
	 */
	protected void startApp() throws MIDletStateChangeException {
		activation = new Activation();
		DemoController.getInstance().init(this);
		// commandAction drops the welcome window, so a resumed MIDlet builds it again.
		if (wlcWnd == null) {
			wlcWnd = new WelcomeWnd();
		}
		wlcWnd.setColored(displ.isColor());
		displ.setCurrent(wlcWnd);
		try {
			// Sleeps in startApp itself to keep the welcome window up for two seconds before the
			// next screen replaces it.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (activation.isActive()) {
			displ.setCurrent(inpFrm);
		} else {
			addActivateCmd();
			// For an unactivated copy, the activate command is added and DemoController picks the
			// next screen; it gets a different event when runs are limited.
			if (activation.isLimitRuns()) {
				DemoController.getInstance().hadleEvent(10, null);
			} else {
				DemoController.getInstance().hadleEvent(1, null);
			}
		}
		
	}
	
	protected void pauseApp() {
	}

	protected void destroyApp(boolean b) throws MIDletStateChangeException {
		quitApp();
	}
	
	public void showAlert(String msg, Displayable parent) {
		showAlert(msg, parent, Res.getResource("error"));
	}
	
	/**
	 * The alert closes itself after 3000 ms, and then parent becomes the current screen.
	 */
	public void showAlert(String msg, Displayable parent, String title) {
		if (displ == null) {
			displ = Display.getDisplay(this);
		}
		//We will show to client alert message
		Alert alrt = new Alert(title);
		alrt.setTimeout(3000);
		alrt.setString(msg);
		displ.setCurrent(alrt, parent);
	}
	
	/**
	 * Each command first drops the welcome window and any CheckWrd reference, then is dispatched
	 * by identity in this if-chain. Activate and tell are checked after the chain because they
	 * fall through to its last branch.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (displ == null) {
			displ = Display.getDisplay(this);
		}
		wlcWnd = null;
		chWrd = null;
		Runtime.getRuntime().gc();
		if (command == exCmd) {
			try {
				this.quitApp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (command == trnsltCmd) {
				// Ignores the command unless the list and its words exist and the selection
				// indexes fndWrds.
				if ((wrdToTrnsltFrm == null) || (fndWrds == null)) {
					return;
				}
				int selI = wrdToTrnsltFrm.getSelectedIndex();
				if ((selI < 0) || (selI >= fndWrds.length)) {
					return;
				}
				resFrm.setTranslate(wrdToTrnsltFrm.getString(selI),
						curTranslator.translateWord(fndWrds[selI]));
				displ.setCurrent(resFrm);
			} else {
				if (command == instrCmd) {
					this.DrawInstruction();
				} else {
					// Clearing the list makes bckToLst go to the input box until the next search
					// fills it again.
					if (command == newSearchCmd || command == okCmd) {
						wrdToTrnsltFrm = null;
						inpFrm.setString("");
						displ.setCurrent(inpFrm);
					} else {
						if (command == abtCmd) {
							Alert alrt = new Alert(Res.getResource("about"));
							alrt.setTimeout(Alert.FOREVER);
							alrt.setString(Res.getResource("about_text"));
							// The about alert waits to be dismissed, then returns to the cleared
							// input box, whichever screen it was opened from.
							this.inpFrm.setString("");
							displ.setCurrent(alrt, inpFrm);
						} else {
							if (command == cmpltCmd) {
								String word = inpFrm.getString();
								displ.setCurrent(sw);
								// The previous timer is cancelled before a new one is made, so an
								// older search that is still scheduled does not run after this
								// one.
								if (tmr != null) {
									try {
										tmr.cancel();
									} catch (Exception ex) {
										ex.printStackTrace();
									}
									tmr = null;
								}
								chWrd = new CheckWrd(word);
								tmr = new Timer();
								// The lookup runs on the timer's own thread 100 ms later, not
								// inside this callback.
								tmr.schedule(chWrd, 100);
							} else {
								if (command == bckCmd) {
									displ.setCurrent(inpFrm);
								} else {                                
									if (command == bckToLst) {
										if (wrdToTrnsltFrm != null) {
											displ.setCurrent(wrdToTrnsltFrm);
										} else {
											displ.setCurrent(inpFrm);
										}
									} else {
										// Reached by any command not matched above. Only the
										// List's implicit select translates the selection, like
										// trnsltCmd; activate and tell are handled below.
										if ((displayable == wrdToTrnsltFrm)
												&& (fndWrds != null)) {
											int selI = wrdToTrnsltFrm
													.getSelectedIndex();
											if ((selI >= 0)
													&& (selI < fndWrds.length)) {
												resFrm.setTranslate(wrdToTrnsltFrm.
														getString(selI),
														curTranslator
																.translateWord(fndWrds[selI]));
												displ.setCurrent(resFrm);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Activate and tell are handled here whatever the chain above did; both pass the request
		// to DemoController.
		if (command == activateCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_ACTIVATE_FORM, null);
		} else if (command == tellCmd) {
			DemoController.getInstance().hadleEvent(Event.SHOW_TELL, null);
		}
	}
	
	/**
	 * The okCmd on this form leads back to a cleared input box.
	 */
	private void DrawInstruction() {
		Form frm = new Form(Res.getResource("instructionsx"));
		frm.append(Res.getResource("instruction_text"));
		frm.addCommand(okCmd);
		frm.setCommandListener(this);
		displ.setCurrent(frm);
	}
	
	/**
	 * Reached from the exit command, destroyApp and exit(). It shuts down activation, drops screen
	 * and search references, and ends the MIDlet with notifyDestroyed.
	 */
	public void quitApp() {
		activation.shutDown();
		this.exCmd = null;
		this.trnsltCmd = null;
		this.instrCmd = null;
		this.newSearchCmd = null;
		this.abtCmd = null;
		this.cmpltCmd = null;
		this.bckCmd = null;
		this.displ = null;
		this.wlcWnd = null;
		this.resFrm = null;
		this.sw = null;
		this.tmr = null;
		this.inpFrm = null;
		this.wrdToTrnsltFrm = null;
		this.fndWrds = null;
		this.lastInputed = "";
		this.fullString = "";
		System.gc();
		notifyDestroyed();
	}

	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	public Activation getActivation() {
		return activation;
	}

	public void showMainWND() {
		displ.setCurrent(inpFrm);
	}

	public void exit() {
		quitApp();
	}

	public void removeActivateCmd() {
		inpFrm.removeCommand(activateCmd);
	}

	/**
	 * In MIDP, adding a command that is already on a screen has no effect, so repeated calls add
	 * it only once.
	 */
	public void addActivateCmd() {
		inpFrm.addCommand(activateCmd);
	}
	
	/**
	 * One-shot TimerTask holding the text typed when search was pressed. run() updates the outer
	 * MIDlet's shared search fields and its current screen.
	 */
	class CheckWrd extends TimerTask {
		protected String wrd4chk = "";

		public CheckWrd(String wrd4chk) {
			this.wrd4chk = wrd4chk;
		}

		public void run() {
			// commandAction has shown sw already. Showing it again here would queue a screen
			// change that the emulator can carry out after the alert, hiding it.
			if (fndWords()) {
				Runtime.getRuntime().gc();
				// Entries up to the first empty one become list labels, each cut at its first ';',
				// and the label array is shortened at the empty entry. Example: {"adagio;slow",
				// "allegro", ""} gives the labels {"adagio", "allegro"}.
				String[] shwWrd = new String[fndWrds.length];
				int ind = -1;
				for (int ii = 0; ii < fndWrds.length; ii++) {
					String tmStr = fndWrds[ii];
					if (isEmptyString(tmStr)) {
						String[] t = new String[ii];
						for (int cc = 0; cc < ii; cc++) {
							t[cc] = shwWrd[cc];
						}
						shwWrd = t;
						t = null;
						Runtime.getRuntime().gc();
						break;
					}
					ind = tmStr.indexOf(";", 0);
					if (ind != -1) {
						shwWrd[ii] = tmStr.substring(0, ind);
					} else {
						shwWrd[ii] = tmStr;
					}
				}
				// The first label doubles as the list title. Because the list is IMPLICIT,
				// selecting an item fires the list's select command, which commandAction handles
				// in its last branch.
				wrdToTrnsltFrm = new List(shwWrd[0], Choice.IMPLICIT, shwWrd,
						null);
				wrdToTrnsltFrm.addCommand(MusicDictionaryMIDlet.this.trnsltCmd);
				wrdToTrnsltFrm.addCommand(bckCmd);
				wrdToTrnsltFrm.setCommandListener(MusicDictionaryMIDlet.this);
				displ.setCurrent(wrdToTrnsltFrm);
				return;
			}
		}

		/**
		 * Returns true when fndWrds holds results for wrd4chk. Empty input raises an alert and
		 * returns false. The raw text is compared with lastInputed, which holds the lowercased
		 * form.
		 */
		private synchronized boolean fndWords() {
			if (isEmptyString(wrd4chk)) {
				showAlert(Res.getResource("enter_word"), inpFrm);
				return false;
			}
			if (isEmptyString(lastInputed) || !lastInputed.equals(wrd4chk)) {
				String sml = wordToLowCase(wrd4chk);
				String cmpW = null;
				// A query that sorts after the last one narrows the search. If the first cached
				// entry already starts with it, the cache is reused; for example, after "alle",
				// typing "alleg" reuses the cache when fndWrds[0] is "allegro;...". Otherwise
				// checkArray supplies cmpW from the cached entries.
				if (lastInputed.compareTo(sml) < 0) {
					if ((fndWrds != null) && (fndWrds.length > 0)) {
						String firstWord = fndWrds[0];
						if ((!isEmptyString(firstWord)) && (firstWord.startsWith(sml))) {
							lastInputed = sml;
							return true;
						}
					}
					cmpW = checkArray(sml);
				} else {
					// A query at or before the last one restarts from offset 0, and cmpW stays
					// null.
					lasOffset = 0;
				}
				try {
					// The old array is released before the lookup so it can be collected while the
					// new one is built.
					fndWrds = null;
					Runtime.getRuntime().gc();
					Integer ofs = new Integer(lasOffset);
					fndWrds = curTranslator.getWordArray(ofs, cmpW, sml);
					if (fndWrds == null) {
						// Nothing cached is left to reuse for the last query.
						lastInputed = "";
						showAlert(Res.getResource("word_not_found"), inpFrm, Res.getResource("information"));
						return false;
					}
					lasOffset = ofs.intValue();
				} catch (Exception e) {
					e.printStackTrace();
					// On error, fndWrds becomes a one-slot array with a null entry and every cache
					// field is reset, so the next query is looked up from offset 0 with no cmpW.
					fndWrds = new String[1];
					fullString = "";
					lastInputed = "";
					lasOffset = 0;
					showAlert(Res.getResource("was_error") + " " +
							e.getMessage(), 
							inpFrm);
					return false;
				}
				lastInputed = sml;
				fullString = fndWrds[0];
				return true;
			}
			return true;
		}

		/**
		 * Returns the part before Translator.delimeter of the first non-empty cached entry that
		 * starts with cmpStr, and records the whole entry in fullString. Returns null when nothing
		 * is cached or nothing matches.
		 */
		private String checkArray(String cmpStr) {
			if ((fndWrds == null) || (fndWrds.length == 0)) {
				return null;
			}
			String tmpStr = "";
			for (int ii = 0; ii < fndWrds.length; ii++) {
				tmpStr = fndWrds[ii];
				if ((isEmptyString(tmpStr))
						|| (!tmpStr.startsWith(cmpStr))) {
					continue;
				}
				return trimString(tmpStr);
			}
			return null;
		}

		private String wordToLowCase(String src) {
			if ((src == null) || (src.length() == 0)) {
				return "";
			}
			// After toLowerCase, characters 190 to 223 are shifted up by 32; for example,
			// character 200 becomes 232.
			String res = src.toLowerCase();
			char[] bb = res.toCharArray();
			int bt = 0;
			for (int ii = 0; ii < bb.length; ii++) {
				bt = bb[ii];
				if ((bt >= 190) && (bt <= 223)) { // Russian word in CP1251
					bb[ii] = (char) (bt + 32);
				}
			}
			return new String(bb);
		}

		private String trimString(String str) {
			if (str == null) {
				return "";
			}
			fullString = str;
			int ind = str.indexOf(Translator.delimeter, 0);
			if (ind != -1) {
				return str.substring(0, ind);
			}
			return str;
		}

		private boolean isEmptyString(String src) {
			return (src == null) || (src.length() == 0);
		}
	}
}
