package unnamed;

/**
 * Toca as notas de percussão do metrônomo.
 */
public interface NotePlayer {

    /**
     * General MIDI percussion keys in order, from 35 (acoustic bass drum) to 81 (open triangle):
     * index i is key 35 + i.
     */
    int[] NOTES = {
        35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50,
        51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66,
        67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81
    };

    /** Toca a nota de índice note em NOTES. */
    void playNote(int note);
}
