/*
 * Starts the game with the tipid JAD property, then paints each dialog over black onto a 1280x720
 * off-screen image and reads pixels back. The centre pixel must carry the title art colour of
 * states 0 to 2. A NoticeDialog whose first line is tagged red must leave some strongly red pixels
 * in the panel area.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Each kind of dialog painted in one skin; a subclass names the skin and gets its own JVM. */
public abstract class SkinCase {
    private final String tipid;

    SkinCase(String tipid) {
        this.tipid = tipid;
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off alpha so that colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    private static int paint(Image image, DialogScreen dialog) {
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 1280, 720);
        dialog.paint(g);
        // Skins with tipId 2 or 100 are probed at row 340, 20 px higher than the others at 360.
        return pixel(image, 640, tipid() == 2 || tipid() == 100 ? 340 : 360);
    }

    private static int tipid() {
        // Reads the tipId that the running game parsed, not the string the subclass passed in.
        return GameCanvas.tipId;
    }

    @Test
    public void eachDialogAndTheTextPanelPaint() throws Exception {
        Game.start("tipid: " + tipid);
        Image image = Image.createImage(1280, 720);
        // the title art of states 0, 1 and 2 (sb9, sb10, sb11) sits at the centre
        assertEquals(0xB0C4DE, paint(image, new ExitDialog(null, "确定退出游戏吗？", new String[]{"确定", "取消"}, false, 0)));
        assertEquals(0x98D98E, paint(image, new LevelClearDialog(null, "恭喜过关！", new String[]{"下关", "离开"}, true, 1)));
        assertEquals(0xF4A6A6, paint(image, new ChoiceDialog(null, "很遗憾失败了！", new String[]{"重试", "离开"}, true, 2)));

        paint(image, new NoticeDialog(null, "<16711680|红字></n>第二行", new String[]{"确定"}, true, 3));
        int[] panel = new int[520 * 360];
        // The region is 520x360 from (380, 200), centred horizontally: 380 + 520 / 2 = 640.
        image.getRGB(panel, 0, 520, 380, 200, 520, 360);
        int red = 0;
        for (int i = 0; i < panel.length; i++) {
            int c = panel[i];
            // A pixel counts as red when red is above 180 and green and blue are both below 80.
            if ((c >> 16 & 0xFF) > 180 && (c >> 8 & 0xFF) < 80 && (c & 0xFF) < 80) {
                red++;
            }
        }
        assertTrue(red > 0);
    }
}
