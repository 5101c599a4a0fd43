/*
 * Starts the game with sound switched on, reaches the player's clip by field name, waits for the
 * clip to run and checks it is open.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.sound.sampled.Clip;

import org.junit.Test;

public class SoundTest {
    @Test
    public void musicLoopsWhenSoundIsOn() throws Exception {
        Game.start("isSoundOn: true");
        Object player = Game.get(null, SoundPlayer.class, "player");
        Clip clip = (Clip) Game.get(player, player.getClass(), "clip");
        Game.await(() -> clip.isRunning());
        assertTrue(clip.isOpen());
    }
}
