/*
 * Plays percussion notes through the device's MIDI player. The constructor creates and prefetches
 * the player and gets its MIDIControl, and playNote sends a note-on for the key that NOTES holds
 * at the given index.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.MIDIControl;

public final class MidiPlayer implements NotePlayer {
    private MIDIControl midiControl;
    private Player player;

    public MidiPlayer() {
		try {
			if (player == null)
		         {
		             player = Manager.createPlayer("device://midi");
		             player.prefetch();
		         }
			midiControl = (MIDIControl) player.getControl("javax.microedition.media.control.MIDIControl");
		} catch (Exception e) {
			// Any failure is only printed, leaving midiControl null, which makes playNote do
			// nothing.
			e.printStackTrace();
		}
    }

    public final void playNote(int note) {
        if (midiControl == null) {
            return;
        }

        // 153 = note-on no canal 10 (percussão)
        midiControl.shortMidiEvent(153, NOTES[note], 127);
    }
}
