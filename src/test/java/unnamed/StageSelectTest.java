/*
 * Drives stage selection with key taps: cursor bounds, a locked stage's notice, the help screen
 * shown only on the first start, and painting the screen after a level has run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StageSelectTest {
    /**
     * Reads StageSelect's static cursor index by field name.
     */
    private static int cursor() throws Exception {
        return (Integer) Game.get(null, StageSelect.class, "currentStage");
    }

    @Test
    public void cursorStopsAtTheEndsLockedShowsANoticeHelpComesOnce() throws Exception {
        Game.start();
        Game.tap(Game.FIRE);
        Game.awaitScene(StageSelect.class);
        // LEFT at 0 stays at 0, and RIGHT moves one step.
        Game.tap(Game.LEFT);
        assertEquals(0, cursor());
        Game.tap(Game.RIGHT);
        assertEquals(1, cursor());
        // DOWN and three RIGHT taps must end on 7, a stage still locked here.
        Game.tap(Game.DOWN);
        Game.tap(Game.RIGHT);
        Game.tap(Game.RIGHT);
        Game.tap(Game.RIGHT);
        assertEquals(7, cursor());

        Game.tap(Game.FIRE);
        Game.awaitDialog(NoticeDialog.class);
        Game.tap(Game.FIRE);
        // Waits until no dialog is open, and then the scene must still be stage selection.
        Game.awaitDialog(null);
        assertEquals(StageSelect.class, GameCanvas.currentScene.getClass());

        Game.tap(Game.UP);
        Game.tap(Game.UP);
        Game.tap(Game.LEFT);
        Game.tap(Game.LEFT);
        Game.tap(Game.LEFT);
        assertEquals(0, cursor());
        // Stage 0 is open, and its first start goes through the help screen.
        Game.tap(Game.FIRE);
        Game.awaitScene(HelpScreen.class);
        Game.tap(Game.FIRE);
        Game.awaitScene(LevelScene.class);

        // leave the level; the next start of a stage skips the help
        Game.tap(Game.MENU);
        Game.tap(Game.FIRE);
        Game.awaitScene(MainMenu.class);
        Game.tap(Game.FIRE);
        Game.awaitScene(StageSelect.class);
        Game.tap(Game.FIRE);
        Game.awaitScene(LevelScene.class);

        // the level has released the lock image, so a stage screen painted now draws no locks
        new StageSelect().render(Image.createImage(1280, 720).getGraphics());
    }
}
