package theme;

/**
 * Whether the app was last found drawing in night mode.
 */
public final class NightModeState {
    public static boolean isNightMode;

    private NightModeState() {
    }
}
