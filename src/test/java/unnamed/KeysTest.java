/*
 * Checks the static Keys state with raw key codes: -1 to -4 are the directions, -5 is fire, and 48
 * and -7 are the menu keys. Each test starts from Keys.reset().
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class KeysTest {
    @Before
    public void clear() {
        Keys.reset();
    }

    @Test
    public void onePressGivesOneActionAndClearsTheOtherKeys() {
        // Up and right are both held, but reading up consumes the press and clears right as well.
        Keys.press(-1);
        Keys.press(-4);
        assertTrue(Keys.isUpPressed());
        assertFalse(Keys.isUpPressed());
        assertFalse(Keys.isRightPressed());
        Keys.press(-5);
        assertTrue(Keys.isFirePressed());
        assertFalse(Keys.isFirePressed());
    }

    @Test
    public void fireIsEveryKeyButTheDirectionsAndTheMenuKeys() {
        // These codes must not count as fire: the four directions, 48 and the soft key -7.
        int[] notFire = {-1, -2, -3, -4, 48, -7};
        for (int i = 0; i < notFire.length; i++) {
            Keys.press(notFire[i]);
            assertFalse(Keys.hasAnyKey());
            Keys.reset();
        }
        // 13 and 53 both count as fire.
        Keys.press(13);
        assertTrue(Keys.hasAnyKey());
        Keys.release(13);
        Keys.press(53);
        assertTrue(Keys.hasAnyKey());
    }

    @Test
    public void zeroAndTheSoftKeysAreTheMenuKey() {
        Keys.press(48);
        assertTrue(Keys.isMenuPressed());
        // Each read consumes the menu key, so a third read after two presses is false.
        Keys.press(-7);
        assertTrue(Keys.isMenuPressed());
        assertFalse(Keys.isMenuPressed());
    }

    @Test
    public void releaseClearsOnlyItsOwnKey() {
        Keys.press(-5);
        Keys.press(-2);
        // Releasing fire leaves down held.
        Keys.release(-5);
        assertFalse(Keys.hasAnyKey());
        assertTrue(Keys.isDownPressed());
    }
}
