/*
 * Drives the whole MIDlet through its canvas: the jobs run in name order against the single
 * MetronomeCanvas from Phone.start, so each inherits the screen, pattern, tempo and note capture
 * left by the one before. Keys go straight into keyPressed, the screen is read by painting it and
 * sampling colours, and private canvas fields such as screenState and player are read by
 * reflection. Jobs 05 and 07 time real notes, so they depend on the clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.renrinia.Metronome;

/**
 * One test a job, on one start of the MIDlet: each job after the splash begins and ends at the
 * main menu. Keys as the canvas handles them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MetronomeAppTest {
    private static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * Colours sampled from painted screens: the chosen menu row, the tempo marker and the time
     * signature digits.
     */
    private static final int SELECTED_ROW = 0xFFCC00, BALL = 0xFF8000, NUMBERS = 0x80FFFF;

    private static MetronomeCanvas canvas;

    @BeforeClass
    public static void start() throws Exception {
        canvas = Phone.start();
    }

    @Test
    public void job01StartShowsLanguageScreen() throws Exception {
        // State 0 is the language screen; grey at y 80 and near-black at y 110 mark the first row
        // as chosen.
        assertEquals(0, field("screenState"));
        Image screen = Phone.paint();
        assertEquals(0x555555, Phone.rgb(screen, 15, 80));
        assertEquals(0x111111, Phone.rgb(screen, 15, 110));
    }

    @Test
    public void job02LanguageLoadsChosenTextsAndImages() throws Exception {
        // DOWN moves to the second row, DOWN again wraps to the first and UP wraps back, so FIRE
        // picks the second row, which the text check shows is Portuguese.
        press(DOWN);
        assertEquals(0x555555, Phone.rgb(Phone.paint(), 15, 110));
        press(DOWN);
        assertEquals(0x555555, Phone.rgb(Phone.paint(), 15, 80));
        press(UP);
        assertEquals(0x555555, Phone.rgb(Phone.paint(), 15, 110));
        press(FIRE);

        Assets model = (Assets) get("model");
        // An English Assets gives help text to compare against, so the model's help text must have
        // changed with the language.
        Assets english = new Assets();
        english.loadText(Language.LANG_ENGLISH);
        assertEquals("OP\u00C7\u00D5ES", model.getCommonText()[Assets.ITEM_THIRD]);
        assertFalse(Arrays.equals(english.getHelpText(), model.getHelpText()));
        assertEquals(0x201010, Phone.rgb(model.getCanvasBackgroundImage(), 5, 5));
        assertEquals(1, field("screenState"));
        assertEquals(0x404080, Phone.rgb(Phone.paint(), 120, 160));
    }

    @Test
    public void job03SplashGivesWayToMenu() throws Exception {
        // Polls up to 160 times 50 ms, 8 s, stopping early once screenState leaves the splash
        // state 1.
        for (int i = 0; i < 160 && field("screenState") == 1; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, field("screenState"));
        assertEquals(SELECTED_ROW, Phone.rgb(Phone.paint(), 52, 101));
    }

    @Test
    public void job04MenuWrapsAndOpensEachScreen() throws Exception {
        press(UP);
        // Menu rows are 49 px apart from y 101, so UP on the first row wraps to the fourth at y
        // 248.
        assertEquals(SELECTED_ROW, Phone.rgb(Phone.paint(), 52, 101 + 49 * 3));
        press(DOWN);
        assertEquals(SELECTED_ROW, Phone.rgb(Phone.paint(), 52, 101));
        // Items 0 to 3 open states 9, 4, 5 and 6, each left with its own soft key.
        int[] opened = { 9, 4, 5, 6 };
        int[] back = { RIGHT_SOFT, LEFT_SOFT, RIGHT_SOFT, RIGHT_SOFT };
        for (int item = 0; item < 4; item++) {
            open(item);
            assertEquals(opened[item], field("screenState"));
            press(back[item]);
            assertEquals(2, field("screenState"));
        }
        // RIGHT_SOFT on the menu asks to exit, state 7, and a second RIGHT_SOFT returns to the
        // menu.
        press(RIGHT_SOFT);
        assertEquals(7, field("screenState"));
        press(RIGHT_SOFT);
    }

    @Test
    public void job05PlaySoundsAccentThenPatternEveryInterval() throws Exception {
        open(0);
        Metronome player = (Metronome) get("player");
        Phone midi = Phone.listen();
        // FIRE starts playing and, after four notes, FIRE stops it; the notes begin with the
        // accent 38 and then the 35s of pattern 0.
        press(FIRE);
        waitFor(midi, 4);
        press(FIRE);
        assertEquals("[38, 35, 35, 35", midi.heard().substring(0, 15));
        long interval = player.getBeatIntervalMs();
        // Notes 2 and 3 must be one reported interval apart within 60 ms, and no note may follow
        // for an interval plus 200 ms after stopping.
        assertEquals(interval, midi.timeOf(3) - midi.timeOf(2), 60);
        int heard = midi.count();
        Thread.sleep(interval + 200);
        assertEquals(heard, midi.count());

        // At a slow tempo a pause is drawn at once, not after the beat: the paused paint restarts
        // the count.
        player.setTempo(60);
        press(FIRE);
        waitFor(midi, heard + 1);
        press(FIRE);
        Thread.sleep(300);
        assertEquals(1, player.getBeat());
        // The runner sleeps out the slow beat before the next job plays.
        Thread.sleep(player.getBeatIntervalMs());
        player.setTempo(120);
        press(RIGHT_SOFT);
    }

    @Test
    public void job06SettingsChangeAndShowOnMetronome() throws Exception {
        open(0);
        Metronome player = (Metronome) get("player");
        press(FIRE);
        press(RIGHT);
        assertEquals(9, field("screenState"));
        // One RIGHT raises the tempo from 120 to 121; 400 RIGHTs then clamp it at 350 and 400
        // LEFTs at 1.
        assertEquals(121, player.getTempo());
        for (int i = 0; i < 400; i++) {
            press(RIGHT);
        }
        assertEquals(350, player.getTempo());
        // At 350 the marker is sampled at x 223, that is 8 + 213 + 2, and at 1 at x 10, both on
        // row 250.
        assertEquals(BALL, Phone.rgb(Phone.paint(), 8 + 213 + 2, 250));
        for (int i = 0; i < 400; i++) {
            press(LEFT);
        }
        assertEquals(1, player.getTempo());
        assertEquals(BALL, Phone.rgb(Phone.paint(), 10, 250));

        // Three DOWNs leave two beats per bar and UP gives three; the digit key '2' twice gives a
        // note value of 16, and '8' gives 8.
        press(DOWN, DOWN, DOWN);
        assertEquals(2, player.getBeatsPerBar());
        press(UP);
        assertEquals(3, player.getBeatsPerBar());
        press('2', '2');
        assertEquals(16, player.getNoteValue());
        // "3/16" reaches past x 160 in the number font, and "3/8" does not.
        assertEquals(NUMBERS, Phone.rgb(Phone.paint(), 160, 185));
        press('8');
        assertEquals(8, player.getNoteValue());
        assertFalse(NUMBERS == Phone.rgb(Phone.paint(), 160, 185));

        int pattern = field("patternIndex");
        press(Canvas.KEY_POUND);
        assertEquals((pattern + 1) % 4, field("patternIndex"));

        // Tempo is walked back to 120 one step at a time, because later jobs share this player.
        while (player.getTempo() < 120) {
            press(RIGHT);
        }
        press('8', UP, RIGHT_SOFT);
    }

    @Test
    public void job07OptionsWrapAndPlayChosenPattern() throws Exception {
        open(1);
        int pattern = field("patternIndex");
        // Four RIGHTs bring the pattern back to where it began and LEFT steps back one with
        // wrapping, so there are four patterns.
        press(RIGHT, RIGHT, RIGHT, RIGHT);
        assertEquals(pattern, field("patternIndex"));
        press(LEFT);
        assertEquals((pattern + 3) % 4, field("patternIndex"));
        while (field("patternIndex") != 3) {
            press(RIGHT);
        }
        press(LEFT_SOFT);
        assertEquals(2, field("screenState"));

        open(0);
        Phone midi = Phone.listen();
        press(FIRE);
        waitFor(midi, 2);
        // LEFT_SOFT while playing opens state 10, whose notes began 60, 61 as pattern 3 sounds,
        // and a second LEFT_SOFT returns to state 9.
        press(LEFT_SOFT);
        assertEquals("[60, 61", midi.heard().substring(0, 7));
        assertEquals(10, field("screenState"));
        press(LEFT_SOFT);
        assertEquals(9, field("screenState"));
        press(RIGHT_SOFT);
    }

    @Test
    public void job08HelpScrollsWithinItsLines() throws Exception {
        scrollsWithin(2, ((Assets) get("model")).getHelpText().length);
    }

    @Test
    public void job09AboutScrollsWithinItsLines() throws Exception {
        scrollsWithin(3, ((Assets) get("model")).getAboutText().length);
    }

    @Test
    public void job10ExitAsksThenDestroysMidlet() throws Exception {
        Object midlet = get("midlet");
        // The first pair asks to exit and declines; RIGHT_SOFT then LEFT_SOFT confirms, after
        // which the current MIDlet is no longer the one started.
        press(RIGHT_SOFT, RIGHT_SOFT);
        assertEquals(2, field("screenState"));
        press(RIGHT_SOFT, LEFT_SOFT);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    private static void scrollsWithin(int item, int lines) throws Exception {
        open(item);
        for (int i = 0; i < lines; i++) {
            press(DOWN);
        }
        // One DOWN per line stops the scroll at lines - 8, for example 12 for 20 lines; as many
        // UPs return it to 0, and leaving resets it.
        assertEquals(lines - 8, field("scrollIndex"));
        for (int i = 0; i < lines; i++) {
            press(UP);
        }
        assertEquals(0, field("scrollIndex"));
        press(DOWN, RIGHT_SOFT);
        assertEquals(2, field("screenState"));
        assertEquals(0, field("scrollIndex"));
    }

    private static void open(int item) throws Exception {
        // The menu wraps after four rows, so at most four DOWNs reach any item before FIRE opens
        // it.
        for (int i = 0; i < 4 && field("menuIndex") != item; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    private static void waitFor(Phone midi, int notes) throws InterruptedException {
        // Waits up to 150 times 20 ms, 3 s, and returns quietly on timeout, so the assertion after
        // it reports the failure.
        for (int i = 0; i < 150 && midi.count() < notes; i++) {
            Thread.sleep(20);
        }
    }

    private static void press(int... keys) {
        for (int i = 0; i < keys.length; i++) {
            canvas.keyPressed(keys[i]);
        }
    }

    private static int field(String name) throws Exception {
        return ((Integer) get(name)).intValue();
    }

    private static Object get(String name) throws Exception {
        // f.get boxes the int fields as Integer, which field then unboxes.
        Field f = MetronomeCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(canvas);
    }
}
