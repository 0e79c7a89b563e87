/*
 * A Runnable for the capture settings fragment whose action picks one of two jobs. Action 0 turns
 * floating capture off: it records a stat, clears AppPreferences.isOpen, stops CaptureService and
 * calls uploadStatus. Any other action copies the long-click row's height onto the single-click
 * and double-click rows.
 */
package capture

import android.content.Intent
import android.os.SystemClock
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.dradenor.nlog.statistics.Statistics

internal class CaptureSettingRunnable(
    private val fragment: CaptureSettingFragment,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            // Stops the floating capture service
            0 -> {
                Statistics.onNlogStatEvent("HIS_float_action", "action", "performStopService")
                // The flag is cleared before the service is stopped and before uploadStatus runs.
                AppPreferences.isOpen = false
                val context = ServiceLocator.getAppContext()
                val stopService = Intent(context, CaptureService::class.java)
                // The app context stops the service whether or not a main activity is tracked.
                context.stopService(stopService)
                fragment.uploadStatus()
                SystemClock.elapsedRealtime()
            }

            // Gives the single and double click rows the height of the long click row
            else -> {
                // measuredHeight is 0 until the long-click row has been measured, so this must run
                // after layout or both rows collapse.
                val measuredHeight = fragment.requireBinding().llCaptureLongClick.measuredHeight
                val singleParam = fragment.requireBinding().llCaptureSingleClick.layoutParams as ConstraintLayout.LayoutParams
                val doubleParam = fragment.requireBinding().llCaptureDoubleClick.layoutParams as ConstraintLayout.LayoutParams
                singleParam.height = measuredHeight
                doubleParam.height = measuredHeight
                // Assigning the params back requests a new layout; changing the height field alone
                // would not redraw the rows.
                fragment.requireBinding().llCaptureSingleClick.layoutParams = singleParam
                fragment.requireBinding().llCaptureDoubleClick.layoutParams = doubleParam
            }
        }
    }
}
