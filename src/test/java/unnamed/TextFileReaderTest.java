/*
 * Checks how TextFileReader splits a resource into lines: a carriage return or a lone line feed
 * ends a line, and the last line needs no terminator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextFileReaderTest {

    @Test
    public void linesEndAtCarriageReturnAndLastNeedsNone() throws Exception {
        String[] lines = new TextFileReader().readLines("/pt/common.txt");
        assertEquals(10, lines.length);
        assertEquals("SOBRE", lines[0]);
        assertEquals("SAIR DO METR\u00D4NOMO?", lines[9]);
    }

    @Test
    public void lineFeedAloneAlsoEndsALine() throws Exception {
        String[] lines = new TextFileReader().readLines("/lf.txt");
        assertEquals(3, lines.length);
        assertEquals("first", lines[0]);
        assertEquals("second", lines[1]);
    }
}
