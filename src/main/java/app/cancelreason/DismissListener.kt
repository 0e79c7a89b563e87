package app.cancelreason

import android.content.DialogInterface
import app.chat.LogUtil2

/** A prompt closed; [kind] tells which (1 the floating search's guide, 3 the clipboard prompt) in the log. */
class DismissListener(private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        LogUtil2.log("DismissListener", "dialog dismissed, kind $kind")
    }
}
