package unnamed;

/**
 * The keys held down, one bit each, as Keys sets them.
 */
public final class KeyState {
    public int bits;

    /**
     * The fire keys: every bit but the directions (1, 2, 4, 8) and the menu keys (0x20, 0x8000).
     */
    public int anyMask = ~(1 | 2 | 4 | 8 | 0x20 | 0x8000);

    /**
     * Soft and back keys, which act as the menu key.
     */
    public int alternateMask = 0x20;

    public final boolean isPressed(int mask) {
        return (bits & mask) != 0;
    }
}
