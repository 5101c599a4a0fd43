/*
 * Paints 490 by 260 TextScroller areas on one shared image and checks wrapping, colour markup and
 * scrolling through the lines and scrollOffset fields and the pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextScrollerTest {
    private static Image image;
    private static Graphics g;

    @BeforeClass
    public static void device() throws Exception {
        Game.start();
        image = Image.createImage(1280, 720);
        g = image.getGraphics();
    }

    /**
     * Clears the shared image to black, paints at the origin in the default colour and returns the
     * wrapped lines.
     */
    private static ObjectList paint(TextScroller scroller, int color) throws Exception {
        g.setColor(0);
        g.fillRect(0, 0, 1280, 720);
        scroller.paint(g, color, 0, 0, true, true);
        return (ObjectList) Game.get(scroller, "lines");
    }

    /** Whether a pixel of the area comes near the colour (text edges are blended). */
    private static boolean shows(int color) {
        int[] rgb = new int[490 * 260];
        image.getRGB(rgb, 0, 490, 0, 0, 490, 260);
        for (int i = 0; i < rgb.length; i++) {
            int near = 0;
            // Shifts 0, 8 and 16 compare blue, green and red, ignoring alpha; all three must
            // differ by under 60, so 0xD01010 matches 0xFF0000 but black never does.
            for (int shift = 0; shift < 24; shift += 8) {
                near += Math.abs((rgb[i] >> shift & 0xFF) - (color >> shift & 0xFF)) < 60 ? 1 : 0;
            }
            if (near == 3) {
                return true;
            }
        }
        return false;
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }

    @Test
    public void longTextWrapsWithinTheAreaAndMarkupBreaksLines() throws Exception {
        String text = repeat("文字", 40);
        ObjectList lines = paint(new TextScroller(text, 490, 260), 0xFFFFFF);
        assertTrue(lines.size() > 1);
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            assertTrue(g.getFont().stringWidth(line) <= 490);
            joined.append(line);
        }
        // Joining the lines restores the text, so wrapping drops or adds no character.
        assertEquals(text, joined.toString());

        lines = paint(new TextScroller("甲</n>乙", 490, 260), 0xFFFFFF);
        // The break tag splits the text into two lines, with no tag left in the second.
        assertEquals(2, lines.size());
        assertEquals("乙", lines.get(1));
    }

    @Test
    public void aColourRunIsPaintedInItsColourAndReopensAfterAWrap() throws Exception {
        // 16711680 equals 0xFF0000; with a green default, red pixels can come only from the run.
        ObjectList lines = paint(new TextScroller("<16711680|" + repeat("W", 80) + ">", 490, 260), 0x00FF00);
        assertTrue(lines.size() > 1);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            // Each wrapped line reopens the run with its tag and closes it.
            assertTrue(line, line.startsWith("<16711680|") && line.endsWith(">"));
        }
        assertTrue(shows(0xFF0000));

        // A colour that is not a number leaves the text in the default.
        paint(new TextScroller("<red|W>", 490, 260), 0x00FF00);
        assertTrue(shows(0x00FF00));
    }

    @Test
    public void onlyTextTallerThanTheAreaScrollsAfterAPauseAndComesBackFromBelow() throws Exception {
        TextScroller small = new TextScroller("一行", 490, 260);
        for (int i = 0; i < 40; i++) {
            paint(small, 0xFFFFFF);
        }
        assertEquals(0, Game.get(small, "scrollOffset"));

        TextScroller tall = new TextScroller(repeat("一行</n>", 30), 490, 260);
        for (int i = 0; i < 21; i++) {
            // Checked before each paint: twenty paints leave 0, then the twenty-first gives 384,
            // 1.5 pixels at 256 units per pixel.
            assertEquals(0, Game.get(tall, "scrollOffset"));
            paint(tall, 0xFFFFFF);
        }
        assertEquals(384, Game.get(tall, "scrollOffset"));
        // Capped at 2000 frames; once the offset wraps, it restarts at minus the area height, 260
        // × 256.
        for (int i = 0; i < 2000 && (Integer) Game.get(tall, "scrollOffset") > 0; i++) {
            paint(tall, 0xFFFFFF);
        }
        assertEquals(-260 << 8, Game.get(tall, "scrollOffset"));
    }
}
