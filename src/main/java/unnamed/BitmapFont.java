/*
 * Draws strings with a proportional bitmap font whose glyphs sit side by side in one strip image.
 * load copies the char and width arrays and computes each glyph's x offset in the strip in the
 * given order. It then sorts the chars, carrying their widths and offsets along, so findGlyph can
 * binary-search. drawAligned turns the alignment into a start point and flags for
 * drawTextWithFlags, which clips the Graphics to one glyph cell at a time, draws the shifted strip
 * and restores the saved clip. Two static tables are also built when the class loads.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Representa uma fonte customizada em um MIDlet.
 */
public final class BitmapFont {

    /** Largura de cada uma das letras do alfabeto */
    private int[] glyphWidths;

    /**
     * glyphOffsets[k] is the x position of glyph k inside glyphImage. It stays in step with
     * charMap and glyphWidths after the sort.
     */
    private int[] glyphOffsets;

    /** Todos os caracters */
    private char[] charMap;

    private Image glyphImage;

    /**
     * type picks the drawing path, one of the FONT_ constants below.
     */
    private int type;
    private int height;
    private int charSpacing;
    /**
     * spaceWidth is the advance for a ' ', which is drawn as a gap rather than looked up as a
     * glyph.
     */
    private int spaceWidth;
   
    /** Tipos de fontes */
    private static final int FONT_SYSTEM = 0;
    private static final int FONT_PNG = 1;
    private static final int FONT_PNG_COLORS = 2;

    /**
     * The three arrays must be the same length, with charMap[i] drawn glyphWidths[i] pixels wide,
     * in the strip's left-to-right order.
     */
    public BitmapFont(Image image, char[] charMap, int[] glyphWidths, int charSpacing ){
        this.load(image, glyphWidths, charMap, 0);
    }

    /**
     * The arrays are copied element by element, so sorting them here leaves the caller's FontData
     * arrays untouched.
     */
    private final void load(Image image, int[] glyphWidths, char[] charMap, int charSpacing) {
        this.glyphImage = image;
        height = image.getHeight();

        this.glyphWidths = new int[glyphWidths.length];
        for (int i = 0; i < glyphWidths.length; i++) {
            this.glyphWidths[i] = glyphWidths[i];
        }

        this.charMap = new char[charMap.length];
        for (int j = 0; j < charMap.length; j++) {
            this.charMap[j] = charMap[j];
        }

        // For example, a 12 px high strip gives a 6 px space.
        this.spaceWidth = height / 2;
        this.charSpacing = charSpacing;

        // Offsets are running sums taken before the sort, so they record strip positions. Widths
        // {5,3,4} give offsets {0,5,8}.
        this.glyphOffsets = new int[glyphWidths.length];
        for (int k = 1; k < glyphWidths.length; k++) {
            this.glyphOffsets[k] = (this.glyphOffsets[k - 1] + glyphWidths[k - 1]);
        }

        // type is only ever set here, so isImageFont is always true and the system-font paths
        // never run.
        this.type = FONT_PNG_COLORS;

        // This exchange sort orders charMap ascending and swaps widths and offsets in the same
        // steps, so index i still describes the same glyph. findGlyph's binary search depends on
        // this order.
        int i = 0;
        int j = 0;
        char temp = ' ';
        for (i = 0; i < this.charMap.length; i++) {
            for (j = i + 1; j < this.charMap.length; j++) {
                if (this.charMap[j] < this.charMap[i]) {
                    temp = this.charMap[i];
                    this.charMap[i] = this.charMap[j];
                    this.charMap[j] = temp;

                    int t = this.glyphWidths[i];
                    this.glyphWidths[i] = this.glyphWidths[j];
                    this.glyphWidths[j] = t;

                    t = this.glyphOffsets[i];
                    this.glyphOffsets[i] = this.glyphOffsets[j];
                    this.glyphOffsets[j] = t;
                }
            }
        }
    }

    /**
     * @return Se a fonte é desenhada a partir da imagem, e não pela fonte do sistema.
     */
    private boolean isImageFont() {
        if (type != FONT_SYSTEM) {
            return true;
        }

        return false;
    }
    /**
     * For image fonts the height is the strip image's height in pixels.
     */
    public final int getHeight() {
        if (isImageFont()) {
            return height;
        }

        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, this.height).getHeight();
    }

    /**
     * The width argument is not read. Horizontal placement uses fixed offsets for a 240 px wide
     * area, and height matters only with VCENTER or BOTTOM.
     */
    public final void drawAligned(Graphics g, String str, int left, int top,
            int width, int height, int alignment) {
        
    	// HCENTER moves the anchor to left + 120, and RIGHT to left + 240, where the text's right
    	// edge will sit. With left 0 and HCENTER, "ENGLISH" is centered on x = 120.
    	if ((alignment & Graphics.HCENTER) != 0) {
            left += 120;
        } else if ((alignment & Graphics.RIGHT) != 0) {
            left += 240;
        }

        // Vertical centering is done here, so only TOP and the horizontal bits go on. Height 30
        // with a 12 px font moves top down by 9.
        if ((alignment & Graphics.VCENTER) != 0) {
            top += (height - getHeight()) / 2;
            drawTextWithFlags(g, str, left, top,
                    Graphics.TOP | (alignment & (Graphics.HCENTER | Graphics.LEFT | Graphics.RIGHT)));
        } else if ((alignment & Graphics.BOTTOM) != 0) {
            top += (height - getHeight());
            drawTextWithFlags(g, str, left, top,
                    Graphics.TOP | (alignment & (Graphics.HCENTER | Graphics.LEFT | Graphics.RIGHT)));
        } else {
            drawTextWithFlags(g, str, left, top, alignment);
        }
    }

     /**
      * A nonzero alignment must contain LEFT, RIGHT or HCENTER, or IllegalArgumentException is
      * thrown; 0 draws left-aligned from left.
      */
     private void drawTextWithFlags(Graphics g, String str, int left, int top, int alignment) {
        if (isImageFont()) {
            int x, glyph, i;

            int saveClipWidth, saveClipHeight, saveClipX, saveClipY;

            // Salva a área de clip atual, mas somente se a fonte que estamos desenhando vem da imagem
            if (type == BitmapFont.FONT_PNG_COLORS) {
                saveClipX = g.getClipX();
                saveClipY = g.getClipY();
                saveClipWidth = g.getClipWidth();
                saveClipHeight = g.getClipHeight();
            } else {
                saveClipX = 0;
                saveClipY = 0;
                saveClipWidth = 0;
                saveClipHeight = 0;
            }

            // Caso a fonte esteja justificada à direita, desenha ela de trás pra frente
            if ((alignment & Graphics.RIGHT) != 0) {
                // For RIGHT, x starts at the right edge and moves left by each glyph's width
                // before it is drawn, walking the string from its last char.
                glyph = 0;
                // Spaces only move x by spaceWidth + charSpacing and draw nothing, in both
                // directions.
                for (x = left, i = str.length() - 1; i >= 0; i--) {
                    if (str.charAt(i) == ' ') {
                        x -= spaceWidth + charSpacing;
                        continue;
                    }
                    glyph = findGlyph(str.charAt(i));
                    switch (type) {
                        case FONT_PNG:
                            x -= ((Image) null).getWidth();
                            g.drawImage(null, x, top, 0);
                            break;

                        case FONT_PNG_COLORS:
                            x -= glyphWidths[glyph];
                            // The clip limits drawing to this glyph's cell, and the strip is
                            // shifted left by the glyph's offset so that only this glyph shows.
                            // The saved clip is then restored, so later drawing is not limited to
                            // the cell.
                            g.setClip(x, top, glyphWidths[glyph], height);
                            g.drawImage(glyphImage, x - glyphOffsets[glyph], top, 0);
                            g.setClip(saveClipX, saveClipY, saveClipWidth, saveClipHeight);
                            break;
                    }
                    x -= charSpacing; // espaçamento entre caracteres
                }
                return;
            }

            // Caso a fonte esteja justificada ao centro, inicia um loop para calcular o tamanho total da string
            if ((alignment & Graphics.HCENTER) != 0) {

                // The full string width is measured first, so the start x can be moved left by
                // half of it.
                int width = 0;

                if (isImageFont()) {
                    int pixelCount = 0;
                    int strLen = str.length();
                    if (strLen == 0) {
                        pixelCount = 0;
                    } else {
                        int strIndex = 0;
                        while (strIndex < strLen) {
                            char ch = str.charAt(strIndex);
                            if (ch != ' ') {
                                switch (type) {
                                    case FONT_PNG:
                                        pixelCount += ((Image) null).getWidth();
                                        break;
                                    case FONT_PNG_COLORS:
                                        pixelCount += glyphWidths[findGlyph(ch)];
                                        break;
                                }
                                pixelCount += charSpacing;
                            } else {
                                pixelCount += spaceWidth;
                                pixelCount += charSpacing;
                            }
                            strIndex++;
                        }
                        // The spacing after the last character is taken off. For "ab" with widths
                        // 5 and 3 and spacing 0, the width is 8 and left moves back by 4.
                        if (strLen > 0) {
                            pixelCount -= charSpacing;
                        }
                    }
                    width = pixelCount;
                } else {
                    width = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, this.height).stringWidth(str);
                }

                // Centraliza a fonte antes do loop para desenhar os caracteres
                left -= width / 2;
            } else if ((alignment & Graphics.LEFT) == 0 && alignment != 0) {
                // For example, drawAligned with VCENTER alone passes only TOP, which lands here.
                throw new IllegalArgumentException();
            }

            glyph = 0;
            // Left-to-right drawing: x is each glyph's left edge, then advances by its width plus
            // charSpacing.
            for (x = left, i = 0; i < str.length(); i++) {
                if (str.charAt(i) == ' ') {
                    x += spaceWidth + charSpacing;
                    continue;
                }

                glyph = findGlyph(str.charAt(i));
                switch (type) {
                    case FONT_PNG:
                        g.drawImage(null, x, top, 0);
                        x += ((Image) null).getWidth() + charSpacing;
                        break;

                    case FONT_PNG_COLORS:
                        g.setClip(x, top, glyphWidths[glyph], height);
                        g.drawImage(glyphImage, x - glyphOffsets[glyph], top, 0);
                        x += glyphWidths[glyph] + charSpacing;
                        g.setClip(saveClipX, saveClipY, saveClipWidth, saveClipHeight);
                        break;
                }
            }
        } else {
            // System-font path: height is used as the Font size argument and the text is drawn in
            // black.
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, this.height));
            g.setColor(0x000000);
            g.drawString(str, left, top, alignment);
        }
    }

    /**
     * Finds and return the index of the charMap[] array element containing the specified char.
     *
     * @param c The char to find the glyph for.
     *
     * @return The element index, or -1 if a glyph representing the character
     * could not be found in the bitmap font.
     */
    private final int findGlyph(char c) {
        // Busca
        int low = -1;
        // low starts below the array and high past its end. The loop keeps charMap[low] < c <=
        // charMap[high], so it ends with high at the first char not less than c.
        int high = charMap.length;
        while (high - low > 1) {
            int middle = (high + low) / 2;
            if (charMap[middle] < c) {
                low = middle;
            } else {
                high = middle;
            }
        }

        // If high is past the end or holds another char, c is not in the font. Searching 'b' in
        // {'a','b','c'}: middle 1 sets high 1, middle 0 sets low 0, and 1 is returned.
        if (high == charMap.length || charMap[high] != c) {
            return -1;
        } else {
            return high;
        }
    }

    /**
     * Tabela de crc32; não é usada pela classe.
     */
    private static final int[] crcTable = new int[256];

    /**
     * Cria a tabela de cálculo para a checksum crc32.
     */
    static {
        // Each of the 256 entries is built from its index by eight shift-and-conditional-XOR
        // steps.
        for (int n = 0; n < 256; ++n) {
            int c = n;
            for (int k = 8; --k >= 0;) {
                if ((c & 1) != 0) {
                    c = 0xEDB88320 ^ (c >>> 1);
                } else {
                    c = c >>> 1;
                }
                crcTable[n] = c;
            }
        }
    }

    /**
     * Tabela que leva o nibble inferior de cada byte para o nibble superior.
     */
    private final static byte[] nibbleTable;

    static {
        nibbleTable = new byte[256];

        // Each entry is its index's low four bits shifted into the high four bits; index 0x3A
        // gives 0xA0.
        for (int b = 0; b < nibbleTable.length; ++b) {
            nibbleTable[b] = (byte) ((b % 0x10) << 4);
        }
    }
}
