package config

import app.launch.AppPreferences

/** Values of the server's init config that screens read by name. */
object RemoteConfig {
    /** The steps guide the server asks for: "2" its text form, "4" its video form. */
    val stepsGuideType: String get() = AppPreferences.initConfig?.stepsGuideType.orEmpty()

    /** The AI tutor's avatar; the init config names none, so the AI tutor shows its built-in one. */
    @JvmField
    var avatarUrl: String = ""
}
