package startup

import android.app.Application
import globals.AppGlobals

/** Whether the app has started: [current] is the application once its onCreate has set the globals. */
object StartupState {
    val current: Application?
        get() = if (AppGlobals.isInitialized) AppGlobals.application else null
}
