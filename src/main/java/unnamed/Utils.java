package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Utils {
    private static Random random = new Random();
    private static int clipX;
    private static int clipY;
    private static int clipWidth;
    private static int clipHeight;

    /**
     * Loads path + ".png" from the jar; null when it is absent or unreadable.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path + ".png");
        } catch (Exception e) {
            log("no image " + path);
            return null;
        }
    }

    public static void log(String text) {
        System.out.println(text);
    }

    /**
     * min and max are both included.
     */
    public static int randomRange(int min, int max) {
        return min + Math.abs(random.nextInt() % (max - min + 1));
    }

    /**
     * Lies between 0 and |n|, both included, never negative: the sign is the caller's.
     */
    public static int randomUpTo(int n) {
        return randomRange(0, Math.abs(n));
    }

    public static void saveClip(Graphics g) {
        clipX = g.getClipX();
        clipY = g.getClipY();
        clipWidth = g.getClipWidth();
        clipHeight = g.getClipHeight();
    }

    public static void restoreClip(Graphics g) {
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
