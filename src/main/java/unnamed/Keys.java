/*
 * Keeps held keys as one static bitmask: press sets a bit and release clears it, the bit chosen by
 * key code, and several codes share a bit. Scenes then poll the is...Pressed queries. Each query
 * that returns true clears the whole mask, so a press is reported once and any other held keys are
 * dropped until they are pressed again. Because of that, the order in which a scene asks decides
 * which key wins within one update.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class Keys
{
	private static KeyState state = new KeyState();

	public static void press(int keyCode)
	{
		// Codes that set bit 1 are the ones isUpPressed tests; bits 2, 4 and 8 serve down, left
		// and right the same way. Unlisted codes change nothing.
		switch (keyCode)
		{
			case -1:
			case 38:
			case 87:
				state.bits |= 1;
				break;

			case -2:
			case 40:
			case 83:
				state.bits |= 2;
				break;

			case -3:
			case 37:
			case 65:
				state.bits |= 4;
				break;

			case -4:
			case 39:
			case 68:
				state.bits |= 8;
				break;

			case -5:
			case 13:
				state.bits |= 0x10;
				break;
			case -11:
			case -31:
			case -7:
			case -8:
			case -32:
			case 4:
			case 7:
			case 82:
			case -9:
			case 640:
				state.bits |= 0x20;
				break;
			case -20:
				state.bits |= 0x20000;
				break;
			case -21:
				state.bits |= 0x40000;
				break;
			case -10:
				state.bits |= 0x80000;
				break;
			// KEY_NUM0 takes 0x8000, which isMenuPressed reads, and KEY_NUM1 to KEY_NUM9 take 0x40
			// up to 0x4000.
			case Canvas.KEY_NUM0:
				state.bits |= 0x8000;
				break;
			case Canvas.KEY_NUM1:
				state.bits |= 0x40;
				break;
			case Canvas.KEY_NUM2:
				state.bits |= 0x80;
				break;
			case Canvas.KEY_NUM3:
				state.bits |= 0x100;
				break;
			case Canvas.KEY_NUM4:
				state.bits |= 0x200;
				break;
			case Canvas.KEY_NUM5:
				state.bits |= 0x400;
				break;
			case Canvas.KEY_NUM6:
				state.bits |= 0x800;
				break;
			case Canvas.KEY_NUM7:
				state.bits |= 0x1000;
				break;
			case Canvas.KEY_NUM8:
				state.bits |= 0x2000;
				break;
			case Canvas.KEY_NUM9:
				state.bits |= 0x4000;
				break;
		}
	}

	public static void reset()
	{
		// Forgets every held key at once; ResourceLoader.releaseAll calls this when a scene's
		// images are dropped.
		state.bits = 0;
	}

	public static void release(int keyCode)
	{
		// Must mirror press code for code; a code added there needs the same bit cleared here, or
		// its bit stays set until a query consumes it.
		switch (keyCode)
		{
			case -1:
			case 38:
			case 87:
				state.bits &= ~1;
				break;

			case -2:
			case 40:
			case 83:
				state.bits &= ~2;
				break;

			case -3:
			case 37:
			case 65:
				state.bits &= ~4;
				break;

			case -4:
			case 39:
			case 68:
				state.bits &= ~8;
				break;

			case -5:
			case 13:
				state.bits &= ~0x10;
				break;
			case -11:
			case -31:
			case -7:
			case -8:
			case -32:
			case 4:
			case 7:
			case 82:
			case -9:
			case 640:
				state.bits &= ~0x20;
				break;
			case -20:
				state.bits &= ~0x20000;
				break;
			case -21:
				state.bits &= ~0x40000;
				break;
			case -10:
				state.bits &= ~0x80000;
				break;
			case Canvas.KEY_NUM0:
				state.bits &= ~0x8000;
				break;
			case Canvas.KEY_NUM1:
				state.bits &= ~0x40;
				break;
			case Canvas.KEY_NUM2:
				state.bits &= ~0x80;
				break;
			case Canvas.KEY_NUM3:
				state.bits &= ~0x100;
				break;
			case Canvas.KEY_NUM4:
				state.bits &= ~0x200;
				break;
			case Canvas.KEY_NUM5:
				state.bits &= ~0x400;
				break;
			case Canvas.KEY_NUM6:
				state.bits &= ~0x800;
				break;
			case Canvas.KEY_NUM7:
				state.bits &= ~0x1000;
				break;
			case Canvas.KEY_NUM8:
				state.bits &= ~0x2000;
				break;
			case Canvas.KEY_NUM9:
				state.bits &= ~0x4000;
				break;
		}
	}

	public static boolean hasAnyKey()
	{
		// True when any bit in state.anyMask is set.
		return state.isPressed(state.anyMask);
	}

	public static boolean isLeftPressed()
	{
		boolean pressed = state.isPressed(4);
		if (pressed)
		{
			// Consumes the press: every bit is cleared, not only bit 4.
			state.bits = 0;
		}
		return pressed;
	}

	public static boolean isRightPressed()
	{
		boolean pressed = state.isPressed(8);
		if (pressed)
		{
			state.bits = 0;
		}
		return pressed;
	}

	public static boolean isUpPressed()
	{
		boolean pressed = state.isPressed(1);
		if (pressed)
		{
			state.bits = 0;
		}
		return pressed;
	}

	public static boolean isDownPressed()
	{
		boolean pressed = state.isPressed(2);
		if (pressed)
		{
			state.bits = 0;
		}
		return pressed;
	}

	public static boolean isFirePressed()
	{
		// Fire is whatever hasAnyKey reports, not bit 0x10 alone.
		boolean pressed = hasAnyKey();
		if (pressed)
		{
			state.bits = 0;
		}
		return pressed;
	}

	public static boolean isMenuPressed()
	{
		// The single | makes both masks get tested before the mask is cleared.
		boolean pressed = state.isPressed(0x8000)
				| state.isPressed(state.alternateMask);
		if (pressed)
		{
			state.bits = 0;
		}
		return pressed;
	}
}
