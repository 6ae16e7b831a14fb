/*
 * Checks the metronome's timing and bar logic without the MIDlet, reading each sounded percussion
 * key from the MIDI lines that Phone.listen captures.
 */
package com.renrinia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.Phone;

public class MetronomeTest {

    @Test
    public void intervalTruncatesMinuteOverTempoThenScalesByNoteValue() {
        Metronome metronome = new Metronome();
        assertEquals(500, metronome.getBeatIntervalMs());
        metronome.changeNoteValue(0);
        metronome.setTempo(7);
        // 60000 / 7 truncates to 8571, and the expected 4285 is half of that, so one
        // changeNoteValue(0) must halve the interval; the 500 before it equals 60000 / 120.
        assertEquals(4285, metronome.getBeatIntervalMs());
    }

    @Test
    public void noteValueStaysWithinOneAndSixtyFour() {
        Metronome metronome = new Metronome();
        for (int i = 0; i < 5; i++) {
            metronome.changeNoteValue(0);
        }
        assertEquals(64, metronome.getNoteValue());
        for (int i = 0; i < 7; i++) {
            metronome.changeNoteValue(1);
        }
        assertEquals(1, metronome.getNoteValue());
    }

    @Test
    public void barSoundsAccentThenPatternNotesForEachPattern() {
        String[] bars = {
            "[38, 35, 35, 35, 38]",
            "[35, 49, 35, 42, 35, 42, 35, 42, 35, 49]",
            "[41, 43, 45, 47, 45, 47, 45, 47, 41, 43]",
            "[60, 61, 61, 61, 60]"
        };
        // Each pattern gets a fresh Metronome, and in every expected list the fifth tick repeats
        // the first, the accent; patterns 1 and 2 sound two keys a beat.
        for (int pattern = 0; pattern < 4; pattern++) {
            Metronome metronome = new Metronome();
            metronome.setPattern(pattern);
            Phone midi = Phone.listen();
            for (int i = 0; i < 5; i++) {
                metronome.tick(true);
            }
            assertEquals(bars[pattern], midi.heard());
        }
    }

    @Test
    public void shorterBarWhilePlayingAndPauseReturnToAccent() {
        Metronome metronome = new Metronome();
        Phone midi = Phone.listen();
        for (int i = 0; i < 3; i++) {
            metronome.tick(true);
        }
        metronome.setBeatsPerBar(3);
        metronome.tick(true);
        metronome.tick(true);
        // After the bar shrinks to three on beat three, the next tick still sounds a plain 35 and
        // only the one after returns to the accent 38.
        assertEquals("[38, 35, 35, 35, 38]", midi.heard());

        // A tick with false puts the count back at beat 1.
        metronome.tick(false);
        assertEquals(1, metronome.getBeat());
    }
}
