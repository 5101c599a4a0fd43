package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.microemu.app.Headless;

/**
 * Starts base.RPY in MicroEmulator's Headless host inside this JVM and drives it with keys.
 */
final class Game {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, MENU = 48;

    /** Starts the MIDlet with the given JAD properties ("name: value" lines). */
    static void launch(String... properties) throws Exception {
        File jad = File.createTempFile("rpy", ".jad");
        jad.deleteOnExit();
        StringBuilder text = new StringBuilder("MIDlet-1: RPY,,base.RPY\nMIDlet-Name: RPY\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0.0\n");
        for (String p : properties) {
            text.append(p).append('\n');
        }
        FileOutputStream out = new FileOutputStream(jad);
        out.write(text.toString().getBytes("UTF-8"));
        out.close();
        Headless.main(new String[]{"--appclassloader", "system", "--resizableDevice", "1280", "720",
                "--propertiesjad", jad.getPath(), "base.RPY"});
    }

    /** Starts the MIDlet and waits for the main menu. */
    static void start(String... properties) throws Exception {
        launch(properties);
        awaitScene(MainMenu.class);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
        }
    }

    static void awaitScene(Class<?> type) throws Exception {
        await(() -> type.isInstance(GameCanvas.currentScene));
    }

    static void awaitDialog(Class<?> type) throws Exception {
        await(() -> type == null ? dialog() == null : type.isInstance(dialog()));
    }

    /** Presses a key, waits until the game has read it, then releases it. */
    static void tap(int key) throws Exception {
        GameCanvas.instance.keyPressed(key);
        await(() -> ((Integer) get(get(null, Keys.class, "state"), "bits")) == 0);
        GameCanvas.instance.keyReleased(key);
    }

    static Object get(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static Object get(Object owner, String name) throws Exception {
        return get(owner, owner.getClass(), name);
    }

    static void set(Object owner, Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    static Object dialog() throws Exception {
        return get(null, GameCanvas.class, "currentDialog");
    }

    /** The flagged or plain object at index i of the level on screen. */
    static Record target(int i) throws Exception {
        return (Record) ((ObjectList) get(GameCanvas.currentScene, "targets")).get(i);
    }

    /** From the main menu: stage select, the first stage, past the help screen into the level. */
    static void enterFirstLevel() throws Exception {
        tap(FIRE);
        awaitScene(StageSelect.class);
        tap(FIRE);
        awaitScene(HelpScreen.class);
        tap(FIRE);
        awaitScene(LevelScene.class);
    }

    /** Clears stage 1 by play: the near target at the default aim, then the far one aimed higher. */
    static void clearFirstStage() throws Exception {
        GameCanvas.instance.keyPressed(FIRE);
        await(() -> target(2).health == -1);
        GameCanvas.instance.keyReleased(FIRE);
        tap(LEFT);
        GameCanvas.instance.keyPressed(FIRE);
        await(() -> target(1).health == -1);
        GameCanvas.instance.keyReleased(FIRE);
        awaitDialog(LevelClearDialog.class);
    }
}
