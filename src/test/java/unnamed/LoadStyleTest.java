/*
 * With the JAD property loadID 3, GameCanvas keeps loadId at 3 and, once the menu is up, holds six
 * loaded images for that loading style.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LoadStyleTest {
    @Test
    public void loadStyleThreeShowsItsImagesOnTheWayToTheMenu() throws Exception {
        Game.start("loadID: 3");
        assertEquals(3, Game.get(null, GameCanvas.class, "loadId"));
        Image[] images = (Image[]) Game.get(null, GameCanvas.class, "loadImages");
        assertEquals(6, images.length);
        for (int i = 0; i < images.length; i++) {
            assertNotNull(images[i]);
        }
    }
}
