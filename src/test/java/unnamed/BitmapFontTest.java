/*
 * Draws every text the program shows through the bitmap fonts that Assets loads, and checks by
 * pixel where centred text lands. The fonts are loaded once for the class, after Phone.start has
 * launched the MIDlet, and both tests share them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class BitmapFontTest {
    /**
     * Standard MIDP anchor bits for a top-aligned, horizontally centred placement.
     */
    private static final int CENTRED = Graphics.TOP | Graphics.HCENTER;

    private static Assets assets;

    @BeforeClass
    public static void loadFonts() throws Exception {
        Phone.start();
        assets = new Assets();
        assets.loadFonts();
    }

    @Test
    public void everyLineDrawsInTheFontThatDrawsIt() {
        Graphics g = Image.createImage(240, 320).getGraphics();
        for (int language = 0; language < 2; language++) {
            assets.loadText(language);
            String[] common = assets.getCommonText();
            for (int i = 0; i < common.length; i++) {
                (i <= Assets.ITEM_FOURTH ? assets.getOutFont() : assets.getSmallFont()).drawAligned(g, common[i], 0, 0, 240, 0, CENTRED);
            }
            drawAll(g, assets.getSmallFont(), assets.getHelpText());
            drawAll(g, assets.getSmallFont(), assets.getAboutText());
        }
        drawAll(g, assets.getOutFont(), new String[] { "CHOOSE YOUR LANGUAGE", "ESCOLHA SEU IDIOMA" });
        drawAll(g, assets.getSmallFont(), new String[] { "ENGLISH", "PORTUGU\u00CAS" });
        drawAll(g, assets.getTwFont(), new String[] { "0123456789/" });
        drawAll(g, assets.getGreenNumbersFont(), new String[] { "0123456789" });
        drawAll(g, assets.getRedNumbersFont(), new String[] { "0123456789" });
    }

    @Test
    public void centredTextStraddlesTheMiddleOfTheScreen() {
        Image screen = Image.createImage(240, 20);
        Graphics g = screen.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 240, 20);
        // Widths 7 + 7, a space of half the 12 px height, then 7 * 4: 41 px from x 100.
        assets.getSmallFont().drawAligned(g, "AB OUT", 0, 0, 240, 0, CENTRED);
        // The 41 px line fills columns 100 to 140, which matches 120 minus 41 / 2 truncated to 20;
        // columns 99 and 141 keep the black fill, and row 5 lies within the 12 px glyphs.
        assertEquals(0, Phone.rgb(screen, 99, 5));
        assertEquals(0xFFFFFF, Phone.rgb(screen, 100, 5));
        assertEquals(0xFFFFFF, Phone.rgb(screen, 140, 5));
        assertEquals(0, Phone.rgb(screen, 141, 5));
    }

    /**
     * Draws each line at the origin, centred over the 240 px width that Phone.paint also uses.
     */
    private static void drawAll(Graphics g, BitmapFont font, String[] lines) {
        for (int i = 0; i < lines.length; i++) {
            font.drawAligned(g, lines[i], 0, 0, 240, 0, CENTRED);
        }
    }
}
