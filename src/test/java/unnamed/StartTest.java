package unnamed;

import org.junit.Test;

public class StartTest {
    @Test
    public void loadingReachesTheMainMenu() throws Exception {
        Game.start();
    }
}
