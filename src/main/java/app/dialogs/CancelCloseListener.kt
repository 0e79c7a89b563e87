/*
 * Runs onClose whenever its dialog is cancelled; each mode value leads to that same call.
 */
package app.dialogs

import android.content.DialogInterface

internal class CancelCloseListener(
    private val mode: Int,
    private val onClose: () -> Unit
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        when (mode) {
            0 -> onClose()
            1 -> onClose()
            else -> onClose()
        }
    }
}
