package popup

import app.dialogs.SceneIconDialog

/** Holds the one SceneIconDialog shown at a time, so that the next one dismisses it first. */
object AppNavigator {
    var appNavigator: SceneIconDialog? = null
}
