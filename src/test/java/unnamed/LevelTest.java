/*
 * Runs the game in the emulator. Holding fire shoots, damages target 2 and uses up time. Clearing
 * stage 1 and taking the clear dialog's second option returns to the menu with stage 2 unlocked.
 * Replaying stage 1 and taking the first option loads level 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelTest {
    @Test
    public void holdingFireShootsHitsAndClearsTheStage() throws Exception {
        Game.start();
        Game.enterFirstLevel();
        Object level = GameCanvas.currentScene;
        GameCanvas.instance.keyPressed(Game.FIRE);
        Game.await(() -> ((ObjectList) Game.get(level, "bullets")).size() > 0);
        Game.await(() -> Game.target(2).health < 100);
        GameCanvas.instance.keyReleased(Game.FIRE);
        assertTrue((Integer) Game.get(level, "timeLeft") < 200);

        Game.clearFirstStage();
        Game.tap(Game.DOWN);
        Game.tap(Game.FIRE);
        Game.awaitScene(MainMenu.class);
        // stageUnlocked[1] is 1 once stage 1 has been cleared.
        assertEquals(1, ((int[]) Game.get(null, StageSelect.class, "stageUnlocked"))[1]);

        // the cursor stands on the unlocked stage 2; back to stage 1 and clear it again
        Game.tap(Game.FIRE);
        Game.awaitScene(StageSelect.class);
        // The cursor starts on stage 2, so left moves it back to stage 1.
        Game.tap(Game.LEFT);
        Game.tap(Game.FIRE);
        Game.awaitScene(LevelScene.class);
        assertEquals(0, LevelScene.currentLevel);
        Object first = GameCanvas.currentScene;
        Game.clearFirstStage();
        Game.tap(Game.FIRE);
        // The next stage is a new LevelScene, so the wait is for a scene other than the cleared
        // one.
        Game.await(() -> GameCanvas.currentScene instanceof LevelScene && GameCanvas.currentScene != first);
        assertEquals(1, LevelScene.currentLevel);
    }
}
