/*
 * Bottom dialog whose submit and cancel buttons forward to the two constructor callbacks through
 * DialogClickListener. It cannot be cancelled by an outside touch, and after it is shown a posted
 * task makes it ignore the back key. Dismissing it clears DialogController.dialogShowing.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseBottomDialog
import app.task.TaskRunnable
import app.util.DialogController
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.MainThreadUtil

class ConfirmDialog(
    val onClickOk: () -> Unit,
    val onClickCancel: () -> Unit
) : BaseBottomDialog() {
    /**
     * Fixed at false, so a touch outside the sheet never cancels it.
     */
    private val cancelableOutside = false

    override fun isCancelableOutside(): Boolean {
        return cancelableOutside
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm_back
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared on every dismiss, whichever path caused it.
        DialogController.dialogShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tag 0 calls onClickOk and tag 1 calls onClickCancel. Neither listener dismisses the
        // dialog, so a callback must do that if the sheet should close. A missing button id is
        // skipped silently.
        view.findViewById<TextView>(R.id.btn_submit)?.setOnClickListener(DialogClickListener(this, 0))
        view.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(DialogClickListener(this, 1))
        // Once shown, the dialog ignores the back key too.
        MainThreadUtil.mainHandler.post(TaskRunnable(this, 15))
    }

    companion object {
        const val DEFAULT_KIND = 0
    }
}
