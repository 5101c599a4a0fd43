/*
 * In a running level, the menu key opens a ConfirmDialog. Its second option closes the dialog and
 * keeps the same level, and its first option returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LeaveTest {
    @Test
    public void menuKeyInALevelAsksToLeave() throws Exception {
        Game.start();
        Game.enterFirstLevel();
        Object level = GameCanvas.currentScene;
        Game.tap(Game.MENU);
        Game.awaitDialog(ConfirmDialog.class);
        Game.tap(Game.DOWN);
        Game.tap(Game.FIRE);
        Game.awaitDialog(null);
        assertSame(level, GameCanvas.currentScene);

        Game.tap(Game.MENU);
        Game.awaitDialog(ConfirmDialog.class);
        Game.tap(Game.FIRE);
        Game.awaitScene(MainMenu.class);
    }
}
