/*
 * A callable that starts the watch-ad setup of dialog on watchButton; mode 0 first logs that the
 * init callback fired, and other modes call initWatchAd directly.
 */
package app.dialogs

import android.content.Context
import android.widget.TextView
import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.views.dialog.RewardVideoDialog

internal class RewardVideoInitAction(
    private val dialog: RewardVideoDialog,
    private val context: Context,
    private val watchButton: TextView,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                LogUtil.log("RewardVideoDialog", "initTopOn callback")
                dialog.initWatchAd(context, watchButton)
            }
            else -> {
                dialog.initWatchAd(context, watchButton)
            }
        }
    }
}
