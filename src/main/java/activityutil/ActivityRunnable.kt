package activityutil

import android.app.Activity
import android.view.inputmethod.InputMethodManager

class ActivityRunnable(@JvmField val activity: Activity, @JvmField val actionType: Int) : Runnable {

    // Action 0 recreates the activity; any other value shows the soft keyboard on the focused view.
    override fun run() {
        when (actionType) {
            // Recreate is called only when the activity is not finishing and tryRecreate returned
            // false.
            0 -> if (!activity.isFinishing && !ActivityStateChecker.tryRecreate(activity)) activity.recreate()
            else -> {
                val systemService = activity.getSystemService("input_method") as InputMethodManager?
                if (activity.currentFocus != null) {
                    systemService!!.showSoftInput(activity.currentFocus, 0)
                }
            }
        }
    }
}
