/*
 * Checks StageSelect's unlock rules and the cursor's bound at the last stage by reading and
 * setting its static fields directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageSelectRulesTest {
    @Test
    public void eachClearOpensTheNextStageThenLevelsCyclePastTheLast() throws Exception {
        // The loop needs entries 1 to 7 still zero and the level at 0, so it assumes no earlier
        // unlock in the same JVM.
        int[] unlocked = (int[]) Game.get(null, StageSelect.class, "stageUnlocked");
        for (int stage = 1; stage < 8; stage++) {
            assertEquals(0, unlocked[stage]);
            StageSelect.unlockNextStage();
            assertEquals(1, unlocked[stage]);
            assertEquals(stage, LevelScene.currentLevel);
        }
        // After seven clears the level is 7; an eighth call wraps it to 0 and a ninth to 1.
        StageSelect.unlockNextStage();
        assertEquals(0, LevelScene.currentLevel);
        StageSelect.unlockNextStage();
        assertEquals(1, LevelScene.currentLevel);
    }

    @Test
    public void downStopsAtTheLastStageAndRightDoesNotPassIt() throws Exception {
        StageSelect select = new StageSelect();
        // Starting from 5, the first key moves the cursor to 7 and the second leaves it there.
        Game.set(null, StageSelect.class, "currentStage", 5);
        Keys.press(-2);
        select.update();
        assertEquals(7, Game.get(null, StageSelect.class, "currentStage"));
        Keys.press(-4);
        select.update();
        assertEquals(7, Game.get(null, StageSelect.class, "currentStage"));
    }
}
