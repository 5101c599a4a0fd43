package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The game's canvas: it starts on the loading screen.
 */
public final class GameStartScreen extends GameCanvas {
    public GameStartScreen(MIDlet midlet) {
        super(midlet);
    }

    /**
     * Called by the GameCanvas constructor before the loop thread starts, so the selection marker
     * is in place before any menu or dialog draws it.
     */
    public Scene createInitialScene() {
        markerImages = new Image[]{Utils.loadImage("/marker")};
        return new LoadingScreen();
    }
}
