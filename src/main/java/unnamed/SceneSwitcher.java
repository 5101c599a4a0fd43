package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Stands in as the current scene while the next one loads its images: it shows the loading
 * percent, and hands over once the loader is done, so no scene is drawn before its images are in.
 */
public final class SceneSwitcher implements Scene {
    private Scene scene;

    public SceneSwitcher(Scene scene) {
        this.scene = scene;
    }

    /**
     * The scene being left releases its images before the new one queues its own.
     */
    public final void start() {
        if (GameCanvas.previousScene != null) {
            GameCanvas.previousScene.release();
        }
        scene.init();
    }

    public final void init() {
    }

    public final void release() {
    }

    public final void update() {
        GameCanvas.resources.updatePercent();
        if (GameCanvas.resources.isDone()) {
            GameCanvas.currentScene = scene;
        }
    }

    public final void render(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
        GameCanvas.resources.drawProgress(g, 0xffffff);
    }

    public final void tick() {
    }
}
