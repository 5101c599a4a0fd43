/*
 * Queues two toasts and checks that each appears as an Alert in order over the game, after which
 * the display returns to the game canvas.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import org.junit.Test;

public class ToastTest {
    private static void awaitAlert(Display display, String text) throws Exception {
        // Matching the text tells the two toasts apart.
        Game.await(() -> display.getCurrent() instanceof Alert && text.equals(((Alert) display.getCurrent()).getString()));
    }

    @Test
    public void textsShowInTurnOverTheGameThenItComesBack() throws Exception {
        Game.start();
        Display display = Display.getDisplay(GameCanvas.midlet);
        Toast.show("第一条");
        Toast.show("第二条");
        awaitAlert(display, "第一条");
        awaitAlert(display, "第二条");
        Game.await(() -> display.getCurrent() == GameCanvas.instance);
    }
}
