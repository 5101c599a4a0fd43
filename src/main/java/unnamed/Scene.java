package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. GameCanvas updates, ticks and renders the current scene each frame;
 * SceneSwitcher calls init() on the scene it brings in and release() on the one it leaves.
 */
public interface Scene {
    void init();

    void release();

    void update();

    void render(Graphics g);

    void tick();
}
