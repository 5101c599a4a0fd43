/*
 * Drives an ExitDialog's handleInput directly with Keys.press, outside the emulator. handleInput
 * returns -1 while nothing is confirmed and the chosen index on fire. selectedIndex is static and
 * shared, and a new dialog starts it at 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DialogRulesTest {
    private static int input(DialogScreen dialog, int key) {
        Keys.press(key);
        return dialog.handleInput();
    }

    @Test
    public void upAndDownWrapTheSelectionAndLeftRightLeaveIt() {
        DialogScreen dialog = new ExitDialog(null, "确定退出游戏吗？", new String[]{"确定", "取消"}, false, 0);
        assertEquals(0, DialogScreen.selectedIndex);
        // With two options, up from 0 wraps to 1, the last option.
        assertEquals(-1, input(dialog, -1));
        assertEquals(1, DialogScreen.selectedIndex);
        input(dialog, -2);
        assertEquals(0, DialogScreen.selectedIndex);
        // Down from 0 gives 1 and a second down wraps back to 0.
        input(dialog, -2);
        input(dialog, -2);
        assertEquals(0, DialogScreen.selectedIndex);
        input(dialog, -3);
        input(dialog, -4);
        assertEquals(0, DialogScreen.selectedIndex);
    }

    @Test
    public void fireWinsOverADirectionAndConfirmsTheSelection() throws Exception {
        DialogScreen dialog = new ExitDialog(null, "确定退出游戏吗？", new String[]{"确定", "取消"}, false, 0);
        GameCanvas.setDialog(dialog);
        assertEquals(-1, input(dialog, -2));
        assertSame(dialog, Game.dialog());
        assertEquals(1, DialogScreen.selectedIndex);
        // Up is held when fire comes, yet fire confirms option 1 and closes the dialog.
        Keys.press(-1);
        assertEquals(1, input(dialog, -5));
        assertEquals(1, DialogScreen.selectedIndex);
        assertNull(Game.dialog());
    }
}
