/*
 * Draws each screen of the app on a fixed 240x320 layout from the Graphics, images and state
 * values the caller passes. Text goes through five BitmapFont fields filled by the setters. They
 * start null, so each font a method uses must be set before it runs. Apart from the fonts, no
 * state is kept between calls, but some methods change the clip and leave it changed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Classe responsável por desenhar coisas na tela.
 * 
 */
public class ScreenRenderer {
	/**
	 * Which font draws which text: headerFont for titles, textFont for list and message text,
	 * numberFont for the time signature and tempo, and the red and green fonts for the beat digit.
	 */
	private BitmapFont textFont, headerFont, redDigitFont, greenDigitFont, numberFont;

	/**
	 * Drawing assumes a 240x320 screen. okImage goes to the bottom-left corner and cancelImage to
	 * the bottom-right.
	 */
	public void drawSoftKeys(Graphics g, int state,
			Image okImage, Image cancelImage) {
		switch (state) {
		// Only states 2 and 7 reset the clip to the whole screen. They fall through to also draw
		// the cancel image at the bottom right.
		case 2:
		case 7:
			g.setClip(0, 0, 240,
					320);
			g.drawImage(okImage, 0, 320 - okImage.getHeight(),
					Graphics.LEFT | Graphics.TOP);
			// continua no caso seguinte
		case 5:
		case 6:
			g.drawImage(cancelImage, 240
					- cancelImage.getWidth(), 320 - cancelImage.getHeight(),
					Graphics.LEFT | Graphics.TOP);
		break;

		// Only the OK image at the bottom left is drawn, using whatever clip is current. Other
		// states draw nothing.
		case 4:
		case 10:
			g.drawImage(okImage, 0, 320 - okImage.getHeight(),
					Graphics.LEFT | Graphics.TOP);
		break;

		default:
			break;
		}
	}

	/**
	 * Método genérico para desenhar um menu.
	 */
	public void drawScrollableList(Graphics g, Image backgroundImage, Image gridImage,
			Image arrowUpImage, Image arrowDownImage, String title, String[] items, int scroll) {
		// The background is centered on the screen, so a 200x300 image lands at (20, 10).
		g.drawImage(backgroundImage, (240 - backgroundImage.getWidth()) / 2, (320 - backgroundImage.getHeight()) / 2,
				Graphics.LEFT | Graphics.TOP);

		// With alignment 0, drawAligned draws left-aligned at x 5, y 0 and the width and height
		// arguments have no effect.
		headerFont.drawAligned(g, title, 5, 0, 240, headerFont.getHeight(), 0);

		g.drawImage(gridImage, 0, 26, Graphics.LEFT | Graphics.TOP);

		// Only lists of more than 8 entries get arrows and scrolling. Shorter lists draw every
		// entry and ignore scroll.
		if (items.length > 8) {
			g.drawImage(arrowUpImage, 225, 53, Graphics.LEFT | Graphics.TOP);
			g.drawImage(arrowDownImage, 225, 267, Graphics.LEFT | Graphics.TOP);

			// Rows scroll through scroll + 7 are shown, stopping at the list's end. Each row is
			// 1.5 font heights below the last from y 30, so with a 12 px font row 3 of the window
			// sits at y 84.
			for (int i = scroll; i < scroll + 8 && i < items.length; ++i) {
				textFont.drawAligned(g, items[i], 0, (int) (30 + textFont.getHeight() * 1.5 * (i - scroll)),
						240, 0, Graphics.TOP | Graphics.HCENTER);
			}
		} else {
			for (int i = 0; i < items.length; ++i) {
				textFont.drawAligned(g, items[i], 0, (int) (30 + textFont.getHeight() * 1.5 * i), 240, 0, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/**
	 * Draws the same layout, the same way, as drawScrollableList.
	 */
	public void drawAbout(Graphics g, Image backgroundImage, Image gridImage,
			Image arrowUpImage, Image arrowDownImage, String title, String[] items, int scroll) {
		g.drawImage(backgroundImage, (240 - backgroundImage.getWidth()) / 2, (320 - backgroundImage.getHeight()) / 2,
				Graphics.LEFT | Graphics.TOP);

		headerFont.drawAligned(g, title, 5, 0, 240, headerFont.getHeight(), 0);

		g.drawImage(gridImage, 0, 26, Graphics.LEFT | Graphics.TOP);

		if (items.length > 8) {
			g.drawImage(arrowUpImage, 225, 53, Graphics.LEFT | Graphics.TOP);
			g.drawImage(arrowDownImage, 225, 267, Graphics.LEFT | Graphics.TOP);

			for (int i = scroll; i < scroll + 8 && i < items.length; ++i) {
				textFont.drawAligned(g, items[i], 0, (int) (30 + textFont.getHeight() * 1.5 * (i - scroll)),
						240, 0, Graphics.TOP | Graphics.HCENTER);
			}
		} else {
			for (int i = 0; i < items.length; ++i) {
				textFont.drawAligned(g, items[i], 0, (int) (30 + textFont.getHeight() * 1.5 * i), 240, 0, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/**
	 * Arrows are drawn before the middle bar, so where they overlap the bar covers them.
	 */
	public void drawChoiceScreen(Graphics g, Image backgroundImage, Image middleBarImage,
			Image leftArrowImage, Image rightArrowImage, String title, String[] texts, int pattern) {
		g.drawImage(backgroundImage, (240 - backgroundImage.getWidth()) / 2, (320 - backgroundImage.getHeight()) / 2,
				Graphics.LEFT | Graphics.TOP);

		headerFont.drawAligned(g, title, 5, 0, 240, headerFont.getHeight(), 0);

		g.drawImage(leftArrowImage, 5, 150,
				Graphics.LEFT | Graphics.TOP);
		g.drawImage(rightArrowImage, 235 - rightArrowImage.getWidth(), 150,
				Graphics.LEFT | Graphics.TOP);

		g.drawImage(middleBarImage, 0, 140,
				Graphics.LEFT | Graphics.TOP);

		// texts needs at least ITEM_FIFTH + pattern + 1 entries and an entry at ITEM_NINTH. With
		// pattern 0 the choice shown is texts[4].
		textFont.drawAligned(g, texts[Assets.ITEM_NINTH], 0, 150, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		textFont.drawAligned(g, texts[Assets.ITEM_FIFTH + pattern], 0, 170, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
	}

	public void drawMessage(Graphics g, Image backgroundImage, String title, String str) {
		g.drawImage(backgroundImage, (240 - backgroundImage.getWidth()) / 2, (320 - backgroundImage.getHeight()) / 2,
				Graphics.LEFT | Graphics.TOP);

		// The title height comes from textFont, but alignment 0 leaves it unused. The message is
		// centered horizontally with its top at y 160.
		headerFont.drawAligned(g, title, 5, 0, 240, textFont.getHeight(), 0);
		textFont.drawAligned(g, str, 0, 160, 240, 0, Graphics.TOP | Graphics.HCENTER);
	}

	public void drawBackground(Graphics g, Image backgroundImage) {
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * LANG_ENGLISH highlights ENGLISH with an English header, and LANG_PORTUGUESE highlights
	 * PORTUGUÊS with a Portuguese header. Any other value draws only the two boxes and labels.
	 */
	public void drawLanguageSelect(Graphics g, Image backgroundImage, int language) {
		// Two 220x30 boxes are drawn, ENGLISH at y 75 and PORTUGUÊS at y 105, each filled dark and
		// outlined in white.
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

		g.setColor(0x111111);
		g.fillRect(10, 75, 220, 30);
		g.setColor(0xFFFFFF);
		g.drawRect(10, 75, 220, 30);

		g.setColor(0x111111);
		g.fillRect(10, 105, 220, 30);
		g.setColor(0xFFFFFF);
		g.drawRect(10, 105, 220, 30);

		// The chosen box is refilled as two 15 px bands in different greys, then outlined again
		// because the fill covered the first outline.
		if (language == Language.LANG_ENGLISH) {
			g.setColor(0x555555);
			g.fillRect(10, 75, 220, 15);
			g.setColor(0x777777);
			g.fillRect(10, 90, 220, 15);
			g.setColor(0xFFFFFF);
			g.drawRect(10, 75, 220, 30);
			headerFont.drawAligned(g, "CHOOSE", 0, 5, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
			headerFont.drawAligned(g, "YOUR", 0, 25, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
			headerFont.drawAligned(g, "LANGUAGE", 0, 45, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		} else if (language == Language.LANG_PORTUGUESE) {
			g.setColor(0x555555);
			g.fillRect(10, 105, 220, 15);
			g.setColor(0x777777);
			g.fillRect(10, 120, 220, 15);
			g.setColor(0xFFFFFF);
			g.drawRect(10, 105, 220, 30);
			headerFont.drawAligned(g, "ESCOLHA", 0, 5, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
			headerFont.drawAligned(g, "SEU", 0, 25, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
			headerFont.drawAligned(g, "IDIOMA", 0, 45, 240, textFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}

		// Labels come last so they sit above the box fills. The height argument is unused with TOP
		// alignment.
		textFont.drawAligned(g, "ENGLISH", 0, 75, 240, headerFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		textFont.drawAligned(g, "PORTUGU\u00caS", 0, 105, 240, headerFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
	}

	public void drawMetronomeStatus(Graphics g, Image canvasBackgroundImage, Image ballImage,
			int beatsPerBar, int noteValue, int tempo, int beat,
			boolean firstBeat, boolean playing) {
		// The whole screen is cleared to black first, so any part the background image leaves
		// uncovered stays black.
		g.setColor(0x000000);
		g.fillRect(0, 0, 240, 320);

		g.drawImage(canvasBackgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

		// The large display shows the beat, only while playing. It is red on the bar's first beat
		// and green otherwise.
		if (playing) {
			if (firstBeat) {
				redDigitFont.drawAligned(g, String.valueOf(beat), 0, 80, 240, 0, Graphics.TOP | Graphics.HCENTER);
			} else {
				greenDigitFont.drawAligned(g, String.valueOf(beat), 0, 80, 240, 0, Graphics.TOP | Graphics.HCENTER);
			}
		}

		// Alignment 0 draws these left-aligned from x 120, not centered. 4/4 starts at x 120.
		numberFont.drawAligned(g, beatsPerBar + "/" + noteValue, 120, 178, 240, 0, 0);
		numberFont.drawAligned(g, String.valueOf(tempo), 120, 210, 240, 0, 0);

		// The ball's x moves with tempo: 8 + tempo * 0.61, truncated, so tempo 120 puts it at 8 +
		// 73 = 81.
		g.drawImage(ballImage, 8 + (int) (tempo * 0.61), 241, Graphics.LEFT | Graphics.TOP);
	}

	public void drawMainMenu(Graphics g, Image backgroundImage, Image titleImage, Image menuItemsImage, int selectedIndex, int clipH, int selectX) {
		g.drawImage(backgroundImage, (240 - backgroundImage.getWidth()) / 2, (320 - backgroundImage.getHeight()) / 2,
				Graphics.LEFT | Graphics.TOP);

		g.drawImage(titleImage, 1, 1, Graphics.LEFT | Graphics.TOP);

		// Four rows start at y 100 and are 49 px apart. Each row's 155x37 box shows a frame of
		// menuItemsImage through a clip.
		for (int i = 0; i < 4; ++i) {
			int startY = 100 + 49 * i;

			g.setClip(50, startY, 155, 37);

			if (selectedIndex == i) {
				// Shifting up by 37 px shows the second 37 px frame of menuItemsImage, which marks the
				// selected row.
				g.drawImage(menuItemsImage, 50, startY - 37, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(menuItemsImage, 50, startY, Graphics.LEFT | Graphics.TOP);
			}

			// The label band sits 7 px below the top of the row box.
			startY += 7;

			g.setClip(50, startY, 155, 17);
			// The image is shifted up by 75 + 19 * i so the i-th 19 px label band appears in the
			// 17 px clip. For row 1, the clip starts at y 156 and the image is drawn at y 62.
			// After the loop the clip stays on the last label band.
			g.drawImage(menuItemsImage, 50, startY - (75 + 19 * i), Graphics.LEFT | Graphics.TOP);	
		}
	}

	/**
	 * The setters store the references as given; passing the same font to several roles is
	 * allowed.
	 */
	public void setTextFont(BitmapFont f) { textFont = f; }
	public void setHeaderFont(BitmapFont f) { headerFont = f; }
	public void setNumberFont(BitmapFont f) { numberFont = f; }
	public void setRedDigitFont(BitmapFont f) { redDigitFont = f; }
	public void setGreenDigitFont(BitmapFont f) { greenDigitFont = f; }
}
