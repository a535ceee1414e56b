package javax.microedition.lcdui;

import com.caldavik.musicdictionary.MusicDictionaryMIDlet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in the headless emulator, reads the screen and presses commands
 * as a user would. It lives in this package to reach Displayable's command list and listener.
 */
public class Phone {

	public static final String MIDLET = MusicDictionaryMIDlet.class.getName();

	/** What the MIDlet and the stand-ins printed since the phone started. */
	public static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private static MusicDictionaryMIDlet midlet;

	/**
	 * Starts a new run of the MIDlet; extra emulator arguments come first.
	 */
	public static synchronized MusicDictionaryMIDlet start(String[] args) throws Exception {
		if (!(System.out instanceof Tee)) {
			System.setOut(new Tee(System.out));
		}
		Object before = MIDletBridge.getCurrentMIDlet();
		final String[] all = new String[args.length + 3];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = "--appclassloader";
		all[args.length + 1] = "system";
		all[args.length + 2] = MIDLET;
		// Headless.main returns only once startApp has; the welcome screen is up before that.
		new Thread() {
			public void run() {
				Headless.main(all);
			}
		}.start();
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Object m = MIDletBridge.getCurrentMIDlet();
			if (m != before && m instanceof MusicDictionaryMIDlet) {
				midlet = (MusicDictionaryMIDlet) m;
				return midlet;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("The MIDlet did not start");
	}

	public static MusicDictionaryMIDlet start() throws Exception {
		return start(new String[0]);
	}

	public static Displayable screen() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * Waits until the screen is of the given type, and returns it.
	 */
	public static Displayable waitFor(Class type, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		Displayable d = screen();
		while (!type.isInstance(d)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Expected " + type.getName() + " but the screen is " + d);
			}
			Thread.sleep(20);
			d = screen();
		}
		return d;
	}

	public static Displayable waitFor(Class type) throws InterruptedException {
		return waitFor(type, 15000);
	}

	/**
	 * The labels of the screen's commands, in the order they were added.
	 */
	public static Vector labels(Displayable d) {
		Vector labels = new Vector();
		Vector commands = d.getCommands();
		for (int i = 0; i < commands.size(); i++) {
			labels.addElement(((Command) commands.elementAt(i)).getLabel());
		}
		return labels;
	}

	/**
	 * Presses the command with this label on the current screen.
	 */
	public static void press(String label) {
		Displayable d = screen();
		Vector commands = d.getCommands();
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				d.getCommandListener().commandAction(c, d);
				return;
			}
		}
		throw new AssertionError("No command " + label + " on " + d + ": " + labels(d));
	}

	/**
	 * Dismisses the current alert, as its Done key does; the headless emulator runs no alert
	 * timeouts.
	 */
	public static void dismiss() throws InterruptedException {
		Alert alert = (Alert) screen();
		alert.getCommandListener().commandAction(Alert.DISMISS_COMMAND, alert);
		for (int i = 0; i < 250 && screen() == alert; i++) {
			Thread.sleep(20);
		}
	}

	/**
	 * The i-th text field of the current form.
	 */
	public static TextField field(int i) {
		Form form = (Form) screen();
		for (int n = 0; n < form.size(); n++) {
			if (form.get(n) instanceof TextField && i-- == 0) {
				return (TextField) form.get(n);
			}
		}
		throw new AssertionError("No text field " + i);
	}

	/**
	 * Types the text into the current text box, or the current form's first text field.
	 */
	public static void type(String text) {
		if (screen() instanceof TextBox) {
			((TextBox) screen()).setString(text);
		} else {
			field(0).setString(text);
		}
	}

	/**
	 * Selects an item of the current List, as its select key does.
	 */
	public static void select(String item) {
		List list = (List) screen();
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(item)) {
				list.setSelectedIndex(i, true);
				list.getCommandListener().commandAction(List.SELECT_COMMAND, list);
				return;
			}
		}
		throw new AssertionError("No item " + item + " in the list");
	}

	public static String printed() {
		synchronized (out) {
			return out.toString();
		}
	}

	/**
	 * Waits until the text was printed.
	 */
	public static void waitPrinted(String text, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (printed().indexOf(text) < 0) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Not printed: " + text);
			}
			Thread.sleep(20);
		}
	}

	private static class Tee extends PrintStream {
		private PrintStream console;

		Tee(PrintStream console) {
			super(console, true);
			this.console = console;
		}

		public void write(byte[] b, int off, int len) {
			synchronized (Phone.out) {
				Phone.out.write(b, off, len);
			}
			console.write(b, off, len);
		}
	}
}
