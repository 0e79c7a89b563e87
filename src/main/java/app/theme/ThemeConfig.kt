package app.theme

/** The theme the app runs in, as last read from the night-mode setting and the showing activity. */
object ThemeConfig {

    /** True while the app shows its dark theme. */
    @JvmField
    var isDarkMode: Boolean = false
}
