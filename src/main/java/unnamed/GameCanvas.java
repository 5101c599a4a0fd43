/*
 * An abstract full-screen canvas that owns one game-loop thread and the shared state that scenes
 * and dialogs reach through static fields. The constructor reads application properties, builds
 * fonts, asks the subclass for the first scene and starts the loop. Each pass of run() repaints
 * synchronously, then updates and ticks the scene only when no dialog is open, then sleeps out the
 * rest of a 60 ms frame. Key events are passed straight to Keys. stopRunning ends the loop, which
 * then calls notifyDestroyed on the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public abstract class GameCanvas extends Canvas implements Runnable {
    public static MIDlet midlet;
    /**
     * The loop condition for run(). It is set just before the thread starts and cleared only by
     * stopRunning.
     */
    private static boolean running;
    private long frameStartTime;
    private long frameEndTime;
    private long frameDuration;
    private static Font smallFont;
    private static Font plainFont;
    public static Font boldFont;
    public static Font largeBoldFont;
    public static Scene currentScene;
    public static GameCanvas instance;
    /**
     * While this is non-null, the scene is neither drawn nor updated, and the dialog gets both
     * paint and input.
     */
    private static DialogScreen currentDialog;
    public static Image[] markerImages;

    /**
     * Draws the selection marker with its top-left corner at (x, y).
     */
    public static void drawMarker(Graphics g, int x, int y) {
        g.drawImage(markerImages[0], x, y, Graphics.TOP | Graphics.LEFT);
    }
    public static ResourceLoader resources = new ResourceLoader();
    /**
     * -1 means the loadID property has not been read yet. The first drawLoading call reads it and
     * loads the matching animation images.
     */
    private static int loadId = -1;
    /**
     * The animation counter for the loading screen. It runs 1 to 100, then wraps to 0.
     */
    private static int loadFrame;
    private static Image[] loadImages;
    public static int tipId;
    private static boolean soundOn = false;
    public static Scene previousScene;

    public GameCanvas(MIDlet midlet) {
        setFullScreenMode(true);
        instance = this;
        GameCanvas.midlet = midlet;
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        largeBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        String str;
        // A missing or empty tipid becomes 0. A non-numeric value throws from the constructor.
        if ((str = midlet.getAppProperty("tipid")) == null || "".equals(str)) {
            str = "0";
        }
        tipId = Integer.parseInt(str);
        if ((str = midlet.getAppProperty("isUseLowRes")) == null || "".equals(str)) {
            str = "false";
        }
        if ("true".equals(str)) {
        }
        // Sound is on only when the property is exactly "true". Any other value, or none, turns it
        // off.
        soundOn = "true".equals(midlet.getAppProperty("isSoundOn"));
        // This runs inside the superclass constructor, so a subclass's own field initializers have
        // not run yet when createInitialScene is called.
        currentScene = createInitialScene();
        Utils.log("start");
        running = true;
        // The thread starts only after currentScene is set, so its first frame already has a
        // scene.
        new Thread(this).start();
    }
    
    public abstract Scene createInitialScene();

    public static void drawLoading(Graphics graphics, int progress) {
        if (loadId == -1) {
            String loadStr;
            if((loadStr = midlet.getAppProperty("loadID")) == null || "".equals(loadStr)) {
                loadStr = "0";
            }
            loadId = Integer.parseInt(loadStr);
            // Out-of-range IDs fall back to style 0, the text-only style that loads no images.
            if (loadId < 0 || loadId > 3) {
                loadId = 0;
            }
            switch (loadId) {
                case 1:
                    loadImages = new Image[3];
                    for (int i = 0; i < loadImages.length; i++) {
                        loadImages[i] = Utils.loadImage("/loadimgs/res_loada" + i);
                    }
                    break;
                case 2:
                    loadImages = new Image[2];
                    for (int i = 0; i < loadImages.length; i++) {
                        loadImages[i] = Utils.loadImage("/loadimgs/res_loadb" + i);
                    }
                    break;
                case 3:
                    loadImages = new Image[6];
                    for (int i = 0; i < loadImages.length; i++) {
                        loadImages[i] = Utils.loadImage("/loadimgs/res_loadc" + i);
                    }
                    break;
            }
        }
        // The frame picks an image by modulo. For example, frame 7 with the three images of style
        // 1 shows image 1.
        if (++loadFrame > 100) {
            loadFrame = 0;
        }
        graphics.setColor(0);
        graphics.fillRect(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
        Font oldFont = graphics.getFont();
        graphics.setFont(largeBoldFont);
        int barX = 0;
        // The animated images sit 5 px below the baseline of the percentage text at height - 120.
        int barY = ScreenConfig.screenHeight - 120 + 5;
        switch (loadId) {
            case 0:
                graphics.setColor(0xffffff);
                graphics.drawString("加载中" + progress + "%", ScreenConfig.screenWidth >> 1, ScreenConfig.screenHeight - 120, Graphics.HCENTER | Graphics.BOTTOM);
                ProgressBar.drawBar(graphics, (byte) 2, progress, 100, ScreenConfig.screenWidth - 200, 16, 100, ScreenConfig.screenHeight - 120);
                break;
            case 1:
                graphics.setColor(0xff00);
                graphics.drawString("loading" + progress + "%", ScreenConfig.screenWidth >> 1, ScreenConfig.screenHeight - 120, Graphics.HCENTER | Graphics.BOTTOM);
                // The value drawBar returns, offset by the bar's left x of 100, becomes the x at
                // which the animation image is centred.
                barX = 100 + ProgressBar.drawBar(graphics, (byte) 0, progress, 100, ScreenConfig.screenWidth - 200, 5, 100, ScreenConfig.screenHeight - 120);
                graphics.drawImage(loadImages[loadFrame % loadImages.length], barX, barY, Graphics.HCENTER | Graphics.BOTTOM);
                break;
            case 2:
                graphics.setColor(0xffff);
                // The fill grows with progress across the full width. For example, 50% on a 240 px
                // screen fills 120 px, and the image is centred at that end.
                int fillWidth = progress * ScreenConfig.screenWidth / 100;
                graphics.fillRect(0, barY + 2, fillWidth, 3);
                graphics.drawImage(loadImages[loadFrame % loadImages.length], fillWidth, barY, Graphics.HCENTER | Graphics.BOTTOM);
                break;
            case 3:
                graphics.setColor(0xffffff);
                graphics.drawString(progress + "" + "%", ScreenConfig.screenWidth >> 1, ScreenConfig.screenHeight - 120, Graphics.HCENTER | Graphics.BOTTOM);
                barX = 100 + ProgressBar.drawBar(graphics, (byte) 3, progress, 100, ScreenConfig.screenWidth - 200, 35, 100, ScreenConfig.screenHeight - 120);
                graphics.drawImage(loadImages[loadFrame % loadImages.length], barX, barY, Graphics.HCENTER | Graphics.VCENTER);
                break;
            default:
                break;
        }
        graphics.setFont(oldFont);
    }

    /**
     * The new scene is wrapped in a SceneSwitcher, which becomes the current scene. previousScene
     * keeps the scene that was showing.
     */
    public static void setScene(Scene newScene) {
        previousScene = currentScene;
        SceneSwitcher trans = new SceneSwitcher(newScene);
        trans.start();
        currentScene = trans;
    }

    /**
     * Keys.reset runs before the swap, both when opening a dialog and when closing one with null.
     */
    public static void setDialog(DialogScreen dialog) {
        Keys.reset();
        currentDialog = dialog;
    }

    protected void paint(Graphics g) {
        try {
            g.setFont(plainFont);
            // A scene and a dialog are never drawn in the same frame. An open dialog replaces the
            // scene on screen entirely.
            if (currentScene != null && currentDialog == null) {
                currentScene.render(g);
            }
            if (currentDialog != null) {
                currentDialog.paint(g);
                // Dialog input is handled here in paint, because run() skips scene updates while a
                // dialog is open.
                currentDialog.handleInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void keyPressed(int keyCode) {
        Keys.press(keyCode);
    }

    public void keyReleased(int keyCode) {
        Keys.release(keyCode);
    }

    public void showNotify() {
    }

    public static void stopRunning() {
        running = false;
    }
    
    private String lastError = null;

    public static void playMusic(String musicName) {
        if (!soundOn) {
            return;
        }
        SoundPlayer.play(musicName);
    }
    
    public void run() {
        // The target frame time in ms. A frame that took 25 ms sleeps 35 ms, and one that took 60
        // ms or more does not sleep.
        long delay = 60;
        try {
            while (running) {
                frameStartTime = System.currentTimeMillis();
                // Exceptions from one frame are printed and kept in lastError, and the loop
                // carries on with the next frame.
                try {
                    repaint();
                    serviceRepaints();
                    // Scene logic runs after the synchronous repaint, so each frame draws the
                    // state left by the previous update.
                    if (currentScene != null && currentDialog == null) {
                        currentScene.update();
                        currentScene.tick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lastError = e.toString();
                }
                frameEndTime = System.currentTimeMillis();
                frameDuration = frameEndTime - frameStartTime;
                if (frameDuration < delay) {
                    Thread.sleep(delay - frameDuration);
                }
            }
            Utils.log("exit");
            midlet.notifyDestroyed();
        } catch (Exception e) {
            System.out.println("出错了哦小伙伴！");
            e.printStackTrace();
            return;
        }
    }
}
