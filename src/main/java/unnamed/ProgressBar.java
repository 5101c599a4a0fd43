package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {
    /**
     * Fill colour per style: 0 to 3 the loading bars, 4 the level's time bar.
     */
    private static int[] colors = {0x00ff00, 0xffffff, 0xffffff, 0xffffff, 0xff0000};

    /**
     * Draws a width x height bar with its top-left corner at (x, y), filled value/max of the way,
     * and returns the filled width in px.
     */
    public static int drawBar(Graphics g, byte style, int value, int max, int width, int height, int x, int y) {
        int fill = max > 0 ? value * width / max : 0;
        g.setColor(colors[style]);
        g.drawRect(x, y, width, height);
        g.fillRect(x, y, fill, height);
        return fill;
    }
}
