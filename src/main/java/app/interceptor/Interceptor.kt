package app.interceptor

/**
 * One step of the dialogs shown after start: awaitFinished() decides whether its dialog shows,
 * and showDialog() shows it.
 */
abstract class Interceptor {
    abstract suspend fun awaitFinished(): Boolean

    abstract fun showDialog()

    companion object {
        /** The check runs on the first session after a cold start. */
        const val CHECK_TYPE_START = "start"

        /** The check runs when the app comes back from the background. */
        const val CHECK_TYPE_BACKGROUND = "background"
    }
}
