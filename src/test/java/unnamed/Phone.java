package unnamed;

import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test run as MicroEmulator does (headless, in-process), and reads the
 * notes that the MIDI device stand-in writes on standard output.
 */
public final class Phone extends PrintStream {
    private static Phone midi;
    private static MetronomeCanvas canvas;

    private final Vector keys = new Vector();
    private final Vector times = new Vector();

    private Phone(PrintStream out) {
        super(out, true);
    }

    static synchronized MetronomeCanvas start() throws Exception {
        if (canvas == null) {
            listen();
            Headless.main(new String[] { "--appclassloader", "system", "com.renrinia.MetronomeMIDlet" });
            for (int i = 0; i < 200 && canvas == null; i++) {
                Thread.sleep(50);
                Object shown = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
                if (shown instanceof MetronomeCanvas) {
                    canvas = (MetronomeCanvas) shown;
                }
            }
        }
        return canvas;
    }

    /** Captures standard output from now on, with the notes heard so far cleared. */
    public static synchronized Phone listen() {
        if (midi == null) {
            midi = new Phone(System.out);
            System.setOut(midi);
        }
        midi.keys.removeAllElements();
        midi.times.removeAllElements();
        return midi;
    }

    public synchronized void println(String line) {
        super.println(line);
        if (line.startsWith("MIDI 153 ")) {
            keys.addElement(Integer.valueOf(line.split(" ")[2]));
            times.addElement(Long.valueOf(System.currentTimeMillis()));
        }
    }

    /** The percussion keys heard so far, in order. */
    public synchronized String heard() {
        return keys.toString();
    }

    synchronized long timeOf(int index) {
        return ((Long) times.elementAt(index)).longValue();
    }

    synchronized int count() {
        return keys.size();
    }

    /** Paints the canvas into an image of the screen's size. */
    static Image paint() {
        Image screen = Image.createImage(240, 320);
        canvas.paint(screen.getGraphics());
        return screen;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }
}
