/*
 * Handles the cancel and confirm buttons of a MultiplePageDialog: action 0 cancels and any other
 * value confirms. Both paths close the dialog, run the matching optional callback and log HFR_018
 * with choose 0 or 1 and the dialog's selectedIndex.
 */
package app.dialogs

import app.analytics.AnalyticsTracker
import android.view.View
import textutil.formatInt

/**
 * MultiplePageDialog 内 取消（0）/ 确认（其它）点击。
 */
class MultiplePageDialogClickListener(
    private val dialog: MultiplePageDialog,
    private val action: Int,
) : View.OnClickListener {
    /**
     * The dialog is dismissed before its callback runs, so the callback sees it already closing. A
     * null callback is skipped, but the event is still logged.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                dialog.onCancel?.invoke()
                AnalyticsTracker.logNlogParams(
                    "HFR_018", "choose", "0",
                    "multiplePageType", dialog.selectedIndex.formatInt()
                )
            }else -> {
                dialog.dismiss()
                dialog.onConfirm?.invoke()
                AnalyticsTracker.logNlogParams(
                    "HFR_018", "choose", "1",
                    "multiplePageType", dialog.selectedIndex.formatInt()
                )
            }
        }
    }
}
