/*
 * Checks the first scene is the loading screen and its progress reads 100 once the main menu
 * opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void loadingCountsToOneHundredThenTheMainMenuOpens() throws Exception {
        Game.launch();
        Game.await(() -> GameCanvas.currentScene != null);
        Scene loading = GameCanvas.currentScene;
        assertTrue(loading instanceof LoadingScreen);
        Game.awaitScene(MainMenu.class);
        // Reads the kept loading scene after it was replaced.
        assertEquals(100, Game.get(loading, "progress"));
    }
}
