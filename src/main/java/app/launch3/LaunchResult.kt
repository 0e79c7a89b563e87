package app.launch3

/**
 * What one launch pass found: whether the new-user guide is to be shown, and whether an init
 * config has been applied.
 */
data class LaunchResult(
    val hasNewUserGuide: Boolean,
    val initConfigAvailable: Boolean,
)
