/*
 * Fire on the main menu opens stage select, and the menu key returns to the menu. The second menu
 * entry opens an ExitDialog that its second option cancels.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {
    @Test
    public void startOpensStagesAndExitAsksToQuit() throws Exception {
        Game.start();
        Game.tap(Game.FIRE);
        Game.awaitScene(StageSelect.class);
        Game.tap(Game.MENU);
        Game.awaitScene(MainMenu.class);

        Game.tap(Game.DOWN);
        Game.tap(Game.FIRE);
        Game.awaitDialog(ExitDialog.class);
        Game.tap(Game.DOWN);
        Game.tap(Game.FIRE);
        Game.awaitDialog(null);

        // The menu key opens the same dialog, and its first option ends the MIDlet, so the current
        // MIDlet stops being base.RPY.
        Game.tap(Game.MENU);
        Game.awaitDialog(ExitDialog.class);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof base.RPY);
        Game.tap(Game.FIRE);
        Game.await(() -> !(MIDletBridge.getCurrentMIDlet() instanceof base.RPY));
    }
}
