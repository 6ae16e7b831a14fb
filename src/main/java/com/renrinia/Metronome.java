package com.renrinia;

import unnamed.MidiPlayer;

/**
 * Classe básica de um metrônomo. Controla os valores dos vários parâmetros
 * (andamento, fórmula de compasso, valor das notas, etc) e toca o som do tick.
 */
public final class Metronome {
    // Tempo em quarter-notes por minuto.
    private int tempo;
    // Número de tempos num compasso.
    private int beatsPerBar;
    // Valor das notas do andamento.
    private int noteValue;
    // Tempo atual da marcação.
    private int beat;
    // Padrao de acentuação.
    private int pattern;

    private MidiPlayer midi;

    /**
     * Defaults give 4/4 at 120 quarter notes per minute, starting on the first beat.
     */
    public Metronome() {
        this.tempo = 120;
        this.beatsPerBar = 4;
        this.noteValue = 4;
        this.beat = 1;

        midi = new MidiPlayer();
    }

    /**
     * Executa um tick, tocando o som selecionado pelo usuário. Caso em
     * modo de parada, apenas reinicia a contagem de tempos.
     * @param isPlaying Metrônomo está em modo de parada ou tocando?
     */
    public final void tick(boolean isPlaying) {
        // While stopped nothing sounds, and the count restarts so the next played tick is the
        // bar's first beat.
        if (isPlaying == false) {
            beat = 1;
            return;
        }

        // The last beat of the bar, or a beat past a bar that was shortened while playing, plays
        // the normal pattern notes and wraps to 1. If beatsPerBar is 1 this branch always wins, so
        // the accent never plays.
        if (beat >= beatsPerBar) {
            playPatternNotes();

            beat = 1;
            return;
        }
        // With 4 beats per bar the sequence is accent, pattern, pattern, pattern. beat is then 1
        // again.
        if (beat == 1) {
            // Se for o primeiro tempo, toca sempre um som especial.
            if (pattern == 0) {
                midi.playNote(3);
            } else if (pattern == 1) {
                midi.playNote(0);
                midi.playNote(14);
            } else if (pattern == 2) {
                midi.playNote(6);
                midi.playNote(8);
            } else {
                midi.playNote(25);
            }
        } else {
            playPatternNotes();
        }
        // After a tick, beat (and getBeat) holds the beat that will sound next, not the one just
        // played.
        beat++;
    }

/**
     * Computa e retorna o intervalo de tempo entre as batidas, em milisegundos.
     * A equação é:
     * MILI_SECONDS_PER_MINUTE / TEMPO * (4.0 / VALOR_DA_NOTA). Sendo 60000
     * o número de milisegundos em um minuto, multiplicado pela razão 4.0 / VALOR_DA_NOTA.
     * @return O intervalo entre os tempos, em milisegundos.
     */
    public final long getBeatIntervalMs() {
        // The integer division runs first, so the result is truncated. At tempo 120 and note value
        // 4 this gives 500 * 1.0 = 500 ms, and at note value 8 it gives 250 ms. At tempo 7 it
        // gives 8571 ms. tempo must not be 0, or the division throws ArithmeticException.
        return (long)((60000 / tempo) * (4.0 / noteValue));
    }

    public final int getTempo() { return this.tempo; }

    public final void setTempo(int newTempo) { this.tempo = newTempo; }

    public final int getBeat() { return this.beat; }

    public final int getNoteValue() { return this.noteValue; }

    /**
     * butPressed 0 doubles the note value and any other value halves it. The value stays within
     * 1..64, so 64 does not go up and 1 does not go down. A value that is not a listed power of
     * two is left unchanged.
     */
    public final void changeNoteValue(int butPressed) {
        switch(noteValue) {
            // Whole note.
            case 1:
                noteValue = (butPressed == 0 ? 2 : 1);
                break;
            // Half note.
            case 2:
                noteValue = (butPressed == 0 ? 4 : 1);
                break;
            // Quarter note.
            case 4:
                noteValue = (butPressed == 0 ? 8 : 2);
                break;
            // Eigth note.
            case 8:
                noteValue = (butPressed == 0 ? 16 : 4);
                break;
            // 16 note.
            case 16:
                noteValue = (butPressed == 0 ? 32 : 8);
                break;
            // 32 note.
            case 32:
                noteValue = (butPressed == 0 ? 64 : 16);
                break;
            // 64 note.
            case 64:
                noteValue = (butPressed == 0 ? 64 : 32);
                break;
        }
    }

    public final int getBeatsPerBar() { return this.beatsPerBar; }

    public final void setBeatsPerBar(int newBeatsPerBar) { this.beatsPerBar = newBeatsPerBar; }

    public final void setPattern(int p) { pattern = p; }

    /**
     * Notes for every beat except an accented first beat. Any pattern above 2 uses the last
     * branch.
     */
    private void playPatternNotes() {
        if (pattern == 0) {
            midi.playNote(0);
        } else if (pattern == 1) {
            midi.playNote(0);
            midi.playNote(7);
        } else if (pattern == 2) {
            midi.playNote(10);
            midi.playNote(12);
        } else {
            midi.playNote(26);
        }
    }

}
