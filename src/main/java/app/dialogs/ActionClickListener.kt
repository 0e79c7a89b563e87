/*
 * Handles a click on an agreement dialog's action. Type 0 opens the subscribe page and hands it
 * the dialog's callback, while any other type runs the callback at once. Either way the dialog is
 * dismissed and an event is logged.
 */
package app.dialogs

import android.view.View
import com.dradenor.nlog.statistics.Statistics
import app.subscribe.SubscribeManager

class ActionClickListener(private val listener: AgreementDialog, type: Int) : View.OnClickListener {
    private val mType: Int = type

    override fun onClick(v: View) {
        when (mType) {
            0 -> {
                SubscribeManager.openSubscribeFullPage(page = 69, callback = { listener.callback.invoke() })
                SuperAiDialogManager.dismissDialog()
                Statistics.onNlogStatEvent(
                    "GUB_212"
                )
            }

            else -> {
                listener.callback.invoke()
                SuperAiDialogManager.dismissDialog()
                Statistics.onNlogStatEvent(
                    "GUB_213"
                )
            }
        }
    }
}
