/*
 * Splash canvas. When colored is set and the screen is larger than 96 by 65, it draws the splash
 * image centred. Otherwise, or if loading the image fails, it clears to white and draws three
 * centred localized lines. run repaints, forces the paint through, then blocks the calling thread
 * for three seconds.
 */
package com.caldavik.musicdictionary.ui;

import com.alvetor.Locale;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WelcomeWnd extends Canvas implements Runnable {

	protected boolean colored = false;
	protected Locale Res = Locale.getLocale();

	protected void paint(Graphics graphics) {

		int x = 0;
		int y = 0;
		if (colored) {
			try {
				if (getWidth() > 96 && getHeight() > 65) {

					// Centres the 96x65 image; a 128x160 screen gives x 16 and y 47.
					x = (getWidth() - 96) / 2;
					y = (getHeight() - 65) / 2;

					Image im = Image.createImage("/MDsplash2.png");
					graphics.drawImage(im, x, y, Graphics.TOP | Graphics.LEFT);
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		//text splash when no image is shown
		int clr = graphics.getColor();
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		// Puts back the color in effect before the white fill for drawing the text.
		graphics.setColor(clr);

		Font fnt = Font.getDefaultFont();
		graphics.setFont(fnt);
		x = getWidth() / 2;
		y = fnt.getHeight();

		graphics.drawString(Res.getResource("welcome_to"), x, y,
				Graphics.BASELINE | Graphics.HCENTER);

		fnt = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		graphics.setFont(fnt);
		y += fnt.getHeight();

		graphics.drawString(Res.getResource("music"), x, y,
				Graphics.BASELINE | Graphics.HCENTER);
		y += fnt.getHeight();

		graphics.drawString(Res.getResource("dictionary"), x, y,
				Graphics.BASELINE | Graphics.HCENTER);
	}//end paint

	public void run() {
		repaint();
		// Waits until paint has run, so the splash is on screen before the sleep starts.
		serviceRepaints();
		try {
			Thread.sleep(3 * 1000);
		} catch (Exception e) {
		}
	}//end run

	public boolean isColored() {
		return colored;
	}//end isColored()

	public void setColored(boolean colored) {
		this.colored = colored;
	}//end setColored()
}//end class
