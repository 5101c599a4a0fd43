/*
 * Runs the first level out of time and checks the failure dialog: its first choice restarts the
 * same level with a full timer, the second returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeOutTest {
    /** Holds fire at the default aim, which never reaches the far target, until the bar runs out. */
    private static void runOutOfTime() throws Exception {
        GameCanvas.instance.keyPressed(Game.FIRE);
        Game.awaitDialog(ChoiceDialog.class);
        GameCanvas.instance.keyReleased(Game.FIRE);
    }

    @Test
    public void failedDialogRetriesOrLeaves() throws Exception {
        Game.start();
        Game.enterFirstLevel();
        Object level = GameCanvas.currentScene;
        runOutOfTime();
        Game.tap(Game.FIRE);
        // Comparing with the old scene ensures a new level instance, not the one that failed.
        Game.await(() -> GameCanvas.currentScene instanceof LevelScene && GameCanvas.currentScene != level);
        assertEquals(0, LevelScene.currentLevel);
        assertEquals(200, Game.get(GameCanvas.currentScene, "timeLeft"));

        runOutOfTime();
        // DOWN moves to the second choice.
        Game.tap(Game.DOWN);
        Game.tap(Game.FIRE);
        Game.awaitScene(MainMenu.class);
    }
}
