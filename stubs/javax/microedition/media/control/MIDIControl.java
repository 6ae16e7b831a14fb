/*
 * Stand-in for the phone's MIDI device: MicroEmulator has no JSR-135 MIDIControl. Only the member
 * that the project calls.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface MIDIControl extends Control {

    /** Sends one short MIDI event: status, then two data bytes. */
    void shortMidiEvent(int type, int data1, int data2);
}
