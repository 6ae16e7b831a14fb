package unnamed;

/**
 * Caracteres e larguras de cada fonte, na ordem em que aparecem, da esquerda para a direita,
 * na imagem da fonte.
 */
public final class FontData {

    /** Fonte dos textos, 12 px de altura (/arial_12.png). */
    public static final char[] ARIAL_CHARS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789#+,-./:?\u00C1\u00C2\u00C3\u00C7\u00C9\u00CA\u00CD\u00D3\u00D4\u00D5\u00DA".toCharArray();
    public static final int[] ARIAL_WIDTHS = {
        7, 7, 7, 7, 6, 6, 7, 7, 3, 5, 7, 6, 9, 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 7, 7, 6,
        6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
        6, 6, 3, 4, 3, 4, 3, 6,
        7, 7, 7, 7, 6, 6, 3, 7, 7, 7, 7
    };

    /** Fonte dos títulos, 18 px de altura (/out.png). */
    public static final char[] OUT_CHARS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00C1\u00C2\u00C3\u00C7\u00C9\u00CA\u00CD\u00D3\u00D4\u00D5\u00DA".toCharArray();
    public static final int[] OUT_WIDTHS = {
        12, 12, 12, 12, 11, 11, 12, 12, 5, 9, 12, 11, 15, 12, 12, 12, 12, 12, 12, 11, 12, 12, 15, 12, 12, 11,
        12, 12, 12, 12, 11, 11, 5, 12, 12, 12, 12
    };

    /** Números do compasso e do andamento, 20 px de altura (/tw_font.png). */
    public static final char[] TW_CHARS = "0123456789/".toCharArray();
    public static final int[] TW_WIDTHS = { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 8 };

    /** Números grandes da batida, 64 px de altura (/numbers_green.png). */
    public static final char[] GREEN_NUMBERS_CHARS = "0123456789".toCharArray();
    public static final int[] GREEN_NUMBERS_WIDTHS = { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 };

    /** Números grandes da primeira batida do compasso, 64 px de altura (/numbers_red.png). */
    public static final char[] RED_NUMBERS_CHARS = "0123456789".toCharArray();
    public static final int[] RED_NUMBERS_WIDTHS = { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 };
}
