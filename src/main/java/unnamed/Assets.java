/*
 * Loads and holds the app's images, bitmap fonts and text lines, which other code fetches through
 * getters. Fonts, shared images, language text and language images each have their own load
 * method, and until that method runs its fields and getters give null. The language-dependent
 * methods pick Portuguese resources only for LANG_PORTUGUESE and English for any other value. The
 * public index constants name positions in the menu text arrays.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Faz o gerenciamento de todos os assets (imagens, fontes, etc)
 */
public final class Assets {

    // Constantes para os índices utilizados nos menus.
    public static int ITEM_FIRST = 0;
    /**
     * These are plain static ints, not final, so any code can reassign them and change which array
     * entries the screens read.
     */
    public static int ITEM_SECOND = 1;
    public static int ITEM_THIRD = 2;
    public static int ITEM_FOURTH = 3;
    public static int ITEM_FIFTH = 4;
    /**
     * ScreenRenderer.drawChoiceScreen reads ITEM_NINTH as its label and ITEM_FIFTH plus the
     * pattern as the current choice.
     */
    public static int ITEM_NINTH = 8;
    public static int ITEM_TENTH = 9;

    private Image menuItemsImage;
    private Image backgroundImage;
    private Image titleImage;
    private Image okImage;
    private Image cancelImage;
    private Image arrowUpImage;
    private Image arrowDownImage;
    private Image arrowLeftImage;
    private Image arrowRightImage;
    private Image optionsGridImage;
    private Image optionsBarImage;
    private Image canvasBackgroundImage;
    private Image ballImage;
    private Image splashImage;

    private BitmapFont smallFont;
    private BitmapFont outFont;
    private BitmapFont twFont;
    private BitmapFont greenNumbersFont;
    private BitmapFont redNumbersFont;

    private String[] helpText;
    private String[] aboutText;
    private String[] commonText;

    /**
     * Carrega os arquivos de fontes utilizados.
     */
    public final void loadFonts() throws IOException {
        // Each font pairs a strip image with a char array and a width array from FontData, matched
        // by position. Image.createImage throws IOException for a missing resource, so a failure
        // leaves the fonts after it unassigned.
        smallFont = new BitmapFont(Image.createImage("/arial_12.png"), FontData.ARIAL_CHARS, FontData.ARIAL_WIDTHS, 0);
        outFont   = new BitmapFont(Image.createImage("/out.png"), FontData.OUT_CHARS, FontData.OUT_WIDTHS, 0);
        twFont    = new BitmapFont(Image.createImage("/tw_font.png"), FontData.TW_CHARS, FontData.TW_WIDTHS, 0);
        greenNumbersFont = new BitmapFont(Image.createImage("/numbers_green.png"), FontData.GREEN_NUMBERS_CHARS, FontData.GREEN_NUMBERS_WIDTHS, 0);
        redNumbersFont   = new BitmapFont(Image.createImage("/numbers_red.png"), FontData.RED_NUMBERS_CHARS, FontData.RED_NUMBERS_WIDTHS, 0);
    }

    /**
     * Carrega e armazena todas as imagens globalmente utilizadas.
     */
    public final void loadImages() throws IOException {
        // These images do not depend on the language. If one load throws, the fields after it stay
        // as they were.
        backgroundImage   =     Image.createImage("/bg.png");
        titleImage        =     Image.createImage("/menu_title.png");
        cancelImage       =     Image.createImage("/cancel.png");
        okImage           =     Image.createImage("/ok.png");
        arrowUpImage      =     Image.createImage("/arrow_up.png");
        arrowDownImage    =     Image.createImage("/arrow_down.png");
        arrowLeftImage    =     Image.createImage("/white_arrow_left.png");
        arrowRightImage   =     Image.createImage("/white_arrow_right.png");
        optionsGridImage  =     Image.createImage("/optionsGridMainMenu.png");
        optionsBarImage   =     Image.createImage("/optionsBar.png");
        ballImage         =     Image.createImage("/ball.png");
        splashImage       =     Image.createImage("/Splash.png");
    }

    /**
     * Unlike the other loaders, this one catches IOException itself. Arrays read before the
     * failing file keep their new contents, and later ones keep their old values, or null on first
     * use.
     */
    public final void loadText(int language) {
        try {
            TextFileReader f = new TextFileReader();
            // Only LANG_PORTUGUESE selects "/pt/"; LANG_ENGLISH and any other value fall to
            // "/en/".
            if(language == Language.LANG_PORTUGUESE) {
                aboutText = f.readLines("/pt/about.txt");
                helpText = f.readLines("/pt/help.txt");
                commonText = f.readLines("/pt/common.txt");
            } else {
                aboutText = f.readLines("/en/about.txt");
                helpText = f.readLines("/en/help.txt");
                commonText = f.readLines("/en/common.txt");
            }
        }
        catch(IOException e) {
            // The error is only printed, so callers cannot tell that a load failed.
            e.printStackTrace();
        }
    }

    /**
     * Language-dependent images are loaded only here, not in loadImages, so getMenuItemsImage and
     * getCanvasBackgroundImage stay null until this runs.
     */
    public final void loadLanguageImages(int language) throws IOException {
        if(language == Language.LANG_PORTUGUESE) {
            menuItemsImage       = Image.createImage("/images_multilang/pt/menuitems.png");
            canvasBackgroundImage = Image.createImage("/images_multilang/pt/metronome_canvas_bg.png");
        }
        else {
            menuItemsImage       = Image.createImage("/images_multilang/en/menuitems.png");
            canvasBackgroundImage = Image.createImage("/images_multilang/en/metronome_canvas_bg.png");
        }
    }

    /** @return A menor das fontes */
    public final BitmapFont getSmallFont() { return smallFont; }

    /**
     * The getters return the stored references themselves, so a caller that draws into a shared
     * Image or changes a String array changes it for every later caller.
     */
    public final Image getArrowDownImage() { return arrowDownImage; }

    public final Image getArrowLeftImage() { return arrowLeftImage; }

    public final Image getArrowRightImage() { return arrowRightImage; }

    public final Image getArrowUpImage() { return arrowUpImage; }

    public final Image getBallImage() { return ballImage; }

    public final Image getBackgroundImage() { return backgroundImage; }

    public final Image getCanvasBackgroundImage() { return canvasBackgroundImage; }

    /** @return A imagem com o título tozão. */
    public final Image getTitleImage() { return titleImage; }

    public final Image getCancelImage() { return cancelImage; }

    public final BitmapFont getOutFont() { return outFont; }

    public final Image getMenuItemsImage() { return menuItemsImage; }

    public final BitmapFont getTwFont() { return twFont; }

    public final BitmapFont getGreenNumbersFont() { return greenNumbersFont; }

    public final BitmapFont getRedNumbersFont() { return redNumbersFont; }

    public final Image getOkImage() { return okImage; }

    public final Image getOptionsBarImage() { return optionsBarImage; }

    public final Image getOptionsGridImage() { return optionsGridImage; }

    public final Image getSplashImage()   { return splashImage;   }

    /// Textos do "Sobre" dependendo do idioma escolhido.
    public final String[] getAboutText() { return aboutText; }

    /** Textos comuns a todo o aplicativo. */
    public final String[] getCommonText() { return commonText; }

    /**
     * Each line of help.txt becomes one entry, split as TextFileReader.readLines splits it.
     */
    public final String[] getHelpText() { return helpText; }
}
