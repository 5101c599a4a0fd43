/*
 * Plays a WAV resource from the jar as background music that loops without end (loop count -1).
 * Any earlier player is closed before the new one is made, and failures are only printed.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The background music: one looping WAV player at a time.
 */
public final class SoundPlayer {
    private static Player player;

    public static void play(String name) {
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream(name), "audio/x-wav");
            player.setLoopCount(-1);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
