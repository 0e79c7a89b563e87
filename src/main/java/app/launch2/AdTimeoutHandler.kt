/*
 * Callback that receives a Long; once it exceeds the threshold it replays the launch intent, shows
 * the stored dialog, and marks the splash and the launch as finished.
 */
package app.launch2

import com.quadalio.aihomework.ui.MainActivity

class AdTimeoutHandler(
    private val thresholdMs: Long,
    private val activity: MainActivity
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val v = arg as Long
        if (v > thresholdMs) {
            activity.handleIntent(activity.launchIntent)
            MainActivity.showResPosDialog(activity, activity.resPosDialogBean)
            activity.onSplashFinished(true)
            MainActivity.setLaunchCompleted(true)
            activity.splashAdShowing = false
        }
    }
}
