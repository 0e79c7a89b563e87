/*
 * Creates a new FloatSearchDialogHelper on each call, for the resumed activity or else the main
 * activity.
 */
package app.capture

import com.quadalio.aihomework.utils.FloatSearchDialogHelper
import app.launch.ActivityTracker

object ActivityUtilsProvider : () -> Any? {
    override fun invoke(): Any {
        val activity = ActivityTracker.getResumedActivity() ?: ActivityTracker.getMainActivity()
        return FloatSearchDialogHelper(activity)
    }
}
