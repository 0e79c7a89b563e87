package activityutil

import android.app.Activity

object ActivityUtil {
    /** An activity that is neither finishing nor destroyed. */
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
