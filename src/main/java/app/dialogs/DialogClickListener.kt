/*
 * Routes a click to the dialog's onClickOk when option is 0, and to onClickCancel for any other
 * option.
 */
package app.dialogs

import android.view.View

class DialogClickListener(
    private val dialog: ConfirmDialog,
    private val option: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            0 -> dialog.onClickOk.invoke()
            else -> dialog.onClickCancel.invoke()
        }
    }
}
