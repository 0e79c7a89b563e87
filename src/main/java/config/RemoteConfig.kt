package config

/** Values the app's remote configuration gives at run time; the AI tutor's avatar is the built-in one until one is given. */
object RemoteConfig {
    @JvmField
    var avatarUrl: String = ""
}
