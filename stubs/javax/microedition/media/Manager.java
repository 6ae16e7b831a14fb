/*
 * Stand-in for the phone's MIDI device. It replaces MicroEmulator's Manager, whose players are
 * null: "device://midi" gives a Player that is its own MIDIControl and writes each event it gets
 * as one line on standard output. Only the member that the project calls.
 */
package javax.microedition.media;

import javax.microedition.media.control.MIDIControl;

import org.microemu.midp.media.BasicPlayer;

public final class Manager {

    public static Player createPlayer(String locator) throws MediaException {
        if (!"device://midi".equals(locator)) {
            throw new MediaException("no player for " + locator);
        }
        return new MidiDevice();
    }

    private static final class MidiDevice extends BasicPlayer implements MIDIControl {

        public void shortMidiEvent(int type, int data1, int data2) {
            System.out.println("MIDI " + type + " " + data1 + " " + data2);
        }

        public void close() {
            setState(CLOSED);
        }

        public String getContentType() {
            return "audio/midi";
        }

        public Control[] getControls() {
            return new Control[] { this };
        }

        public Control getControl(String controlType) {
            return "javax.microedition.media.control.MIDIControl".equals(controlType) ? this : null;
        }
    }
}
