/*
 * Handles both RewardVideoDialog buttons in one class, choosing behaviour by action code. Code 0
 * opens the subscribe flow, and any other code closes the dialog after a delay of 200. Both report
 * GUC_070, with button name "2" or "3".
 */
package app.dialogs

import android.view.View
import app.launch.ActivityTracker
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.views.dialog.RewardVideoDialog
import com.dradenor.nlog.statistics.Statistics

/**
 * @title RewardVideoDialog的点击监听器
 *
 */
class RewardDialogClickListener (
    @JvmField val dialog: RewardVideoDialog,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // When stuck-point data is present, subscribing is flagged first. The main
                // activity's reward dialog is then dismissed with no delay and its reference
                // cleared.
                if(dialog.stuckData != null) {
                    StuckPointUtils.isSubscribing = true
                    val activity = ActivityTracker.getMainActivity()
                    if(activity is MainActivity) {
                        activity.rewardVideoDialog?.dismissDelayed (0)
                        activity.rewardVideoDialog = null
                    }
                }
                SubscribeManager.goSubscribe(44)
                Statistics.onNlogStatEvent("GUC_070", "buttonName", "2")
            }
            else -> {
                // When stuck-point data exists, the pending callback receives false before the
                // dialog closes.
                if(dialog.stuckData != null) {
                    StuckPointUtils.callback?.onResult(false)
                }
                dialog.dismissDelayed(200)
                Statistics.onNlogStatEvent("GUC_070", "buttonName", "3")
            }
        }
    }
}
