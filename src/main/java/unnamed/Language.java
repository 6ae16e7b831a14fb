package unnamed;

/**
 * Contém todas as línguas suportadas pelo jogo.
 * 
 */
public final class Language {

    /** Pack do idioma em Inglês Americano */
    public static int LANG_ENGLISH = 0;
    /** Pack do idioma em Português do Brasil */
    public static int LANG_PORTUGUESE = 1;


}
