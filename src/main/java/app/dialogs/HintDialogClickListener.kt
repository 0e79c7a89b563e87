/*
 * Dismisses the dialog picked by type: 0 casts target to HighlightedMessageDialog, 1 to TipDialog,
 * and any other value to ErrorHintDialog, whose optional action listener runs before dismissal.
 */
package app.dialogs

import android.view.View
import app.base.BaseBottomDialog

class HintDialogClickListener(
    private val target: BaseBottomDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as HighlightedMessageDialog).dismiss()
            1 -> {
                (target as TipDialog).dismiss()
            }

            else -> {
                val errorDialog = target as ErrorHintDialog
                errorDialog.onActionListener?.invoke()
                errorDialog.dismiss()
            }
        }
    }
}
