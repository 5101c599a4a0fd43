package unnamed;

/**
 * The screen the layout is drawn for.
 */
public final class ScreenConfig {
    public static int screenWidth = 1280;
    public static int screenHeight = 720;
}
