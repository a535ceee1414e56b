package com.landaria;

import com.demo.DemoController;
import com.demo.Event;
import com.demo.ViewComponent;
import com.draletro.LightController;
import com.draletro.LightControllerFactory;
import com.alvetor.Locale;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Splits slides.txt into slides and shows them one at a time, each word-wrapped and centred.
 */
public class SlideCanvas extends Canvas implements CommandListener, ViewComponent {
	public final static int SLIDE_SPEED_IDX = 80;
	private boolean pause;

	private Command exitCmd;
	private Command activateCmd;

	private Vector slideTexts = new Vector();
	private Vector slide = new Vector();

	private int vPosition;
	private int cur;
	private int sSize;
	private int hSize;

	private int[] times;

	private boolean endSlides = false;

	private LightController lightController;

	private Display display;

	public SlideCanvas() {
		lightController = LightControllerFactory.getInstance().getLightController();
		pause = false;

		this.setCommandListener(this);
		exitCmd = new Command(Locale.getLocale().getResource("exit"), Command.EXIT, 1);
		activateCmd = new Command(Locale.getLocale().getResource("activate"), Command.ITEM, 1);

		this.addCommand(exitCmd);
		this.addCommand(activateCmd);

		DataInputStream f = new DataInputStream(this.getClass().getResourceAsStream("/slides.txt"));

		byte[] b = new byte[512];
		int chr;
		int idx = 0;

		//slides are separated by '#', "##" stands for a literal '#'
		try {
			// A slide is stored only when a '#' closes it, so every slide, including the last,
			// needs a closing '#'. CR and LF are never kept.
			while ((chr = f.read()) != -1) {
				// The buffer grows for a slide longer than it.
				if (idx == b.length) {
					byte[] longer = new byte[b.length * 2];
					System.arraycopy(b, 0, longer, 0, idx);
					b = longer;
				}
				if (chr == '#') {
					chr = f.read();
					if (chr != -1) {
						if (chr == '#') {
							b[idx] = (byte) chr;
							idx++;
							continue;
						} else {
							// The character after the '#' starts the next slide.
							slideTexts.addElement(new String(b, 0, idx));
							idx = 0;
						}
					} else {
						slideTexts.addElement(new String(b, 0, idx));
						idx = 0;
						continue;
					}
				}

				if (chr != 13 && chr != 10) {
					b[idx] = (byte) chr;
					idx++;
				}
			}//end while
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				f.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		times = new int[slideTexts.size()];

		for (int i = 0; i < slideTexts.size(); i++) {
			String str = (String) slideTexts.elementAt(i);
			// Display time is 80 ms per character, e.g. a 50-character slide stays 4000 ms. The
			// first slide is fixed at 3000 ms.
			times[i] = str.length() * SLIDE_SPEED_IDX;
		}
		// Requires at least one slide; with none this index throws.
		times[0] = 3000;
	}

	/**
	 * @return the endSlides
	 */
	public boolean isEndSlides() {
		return endSlides;
	}

	/**
	 * @param endSlides the endSlides to set
	 */
	public void setEndSlides(boolean endSlides) {
		this.endSlides = endSlides;
	}

	/**
	 * @return the pause
	 */
	public boolean isPause() {
		return pause;
	}

	/**
	 * @param pause the pause to set
	 */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == exitCmd) {
			DemoController.getInstance().hadleEvent(Event.QUIT_APP, null);
		}
		// Activate only counts when sent from this canvas, and it posts SHOW_ACTIVATE_FORM
		// carrying exit=false. Exit posts QUIT_APP.
		if (command == activateCmd & displayable == this) {
			Event event = new Event();
			event.setByName("exit", new Boolean(false));
			DemoController.getInstance().hadleEvent(Event.SHOW_ACTIVATE_FORM, event);
		}
	}

	/**
	 * Pausing stops ShowSlides from advancing. endSlides records that the last slide was reached
	 * before SHOW_MAIN_WND is posted.
	 */
	public void endDemo() {
		setPause(true);
		setEndSlides(true);
		DemoController.getInstance().hadleEvent(Event.SHOW_MAIN_WND, null);
	}

	public void resumeSlideShow() {
		setPause(false);
	}

	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	protected synchronized void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0, 0, 0);
		Font ft = Font.getDefaultFont();
		int ypos = vPosition;

		// Draws only the lines that fit, from cur up to hSize, each centred horizontally with 2
		// pixels between lines.
		for (int i = cur; i < hSize; i++) {
			String s = (String) slide.elementAt(i);
			g.drawString(s, (getWidth() / 2) - (ft.stringWidth(s) / 2), ypos, 0);
			ypos += ft.getHeight() + 2;
		}
	}

	public void light() {
		// Throwable is caught so a device without a working light cannot break the caller, such as
		// the slide timer.
		try {
			if (lightController != null) {
				lightController.lightOn();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void noLight() {
		try {
			if (lightController != null) {
				lightController.lightOff();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Breaks s into screen lines and repaints. A space ends a line once the text since the last
	 * break is at least the screen width minus the width of "12345678". A literal backslash-n
	 * forces a break and is not shown. Synchronized with paint, which the UI thread runs while the
	 * slide timer calls this.
	 */
	public synchronized void update(String s) {

		slide.removeAllElements();
		int cpos = 0;
		int idx = 0;

		Font ft = Font.getDefaultFont();

		//wrap at spaces when the line gets too wide, break on "\n"
		while (idx < s.length()) {
			if (s.charAt(idx) == ' ') {
				if (ft.stringWidth(s.substring(cpos, idx)) >= getWidth() - ft.stringWidth("12345678")) {
					slide.addElement(s.substring(cpos, idx));
					cpos = idx + 1;
				}
			} else if (s.charAt(idx) == '\\') {
				idx++;
				if (idx < s.length() && s.charAt(idx) == 'n') {
					slide.addElement(s.substring(cpos, idx - 1));
					cpos = idx + 1;
				} else
					idx++;
			}
			idx++;
		}
		if (cpos < s.length()) {
			slide.addElement(s.substring(cpos));
		}

		// Lines beyond the screen height are not shown. The block is centred vertically, e.g. a
		// 300 px screen with 3 lines of 20 px gives 120.
		sSize = getHeight() / (ft.getHeight() + 2);
		cur = 0;
		hSize = slide.size() > sSize ? sSize : slide.size();
		vPosition = (getHeight() - hSize * ft.getHeight()) / 2;
		repaint();

	}

	/**
	 * An out-of-range index gives 0, so ShowSlides moves on at the next tick.
	 */
	public int getSlideTime(int idx) {
		if (times != null && idx >= 0 & idx < times.length) {
			return times[idx];
		}
		return 0;
	}

	/**
	 * @return the slideTexts
	 */
	public Vector getSlideTexts() {
		return slideTexts;
	}

	/* (non-Javadoc)
	 * @see com.demo.ViewComponent#preView(javax.microedition.lcdui.Display)
	 */
	public void preView(Display display) {
		this.display = display;
	}

	/* (non-Javadoc)
	 * @see com.demo.ViewComponent#show()
	 */
	public void show() {
		// preView must have supplied the display first.
		display.setCurrent(this);
	}
}
