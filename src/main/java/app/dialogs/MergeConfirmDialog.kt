/*
 * Shows a non-cancelable merge confirmation dialog. Its confirm button runs DismissFragmentAction
 * and its settings row runs the caller's onClickChangeCount. Dismissal clears the shared
 * isMergeDialogShowing flag. After the view is built, a TaskRunnable with code 16 is posted to the
 * main handler.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBottomDialog
import app.common.isMergeDialogShowing
import app.task.TaskRunnable
import com.google.android.material.button.MaterialButton
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.MainThreadUtil

class MergeConfirmDialog(
    @JvmField val onClickChangeCount: () -> Unit,
    ) : BaseBottomDialog() {

    /**
     * Fixed at false, so isDialogCancelable always reports the dialog as non-cancelable.
     */
    @JvmField
    val dialogCancelable: Boolean = false

    @JvmField
    val onClickMergeConfirm: () -> Unit = DismissFragmentAction

    override fun isDialogCancelable(): Boolean {
        return dialogCancelable
    }

    override fun getLayoutId(): Int {
        return R.layout.merge_confirm_dialog
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return  WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isMergeDialogShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ?. lookups let a layout without one of these ids skip that listener instead of
        // throwing.
        view.findViewById<MaterialButton>(R.id.confirm_button)?.setOnClickListener {
            onClickMergeConfirm()
        }

        view.findViewById<ConstraintLayout>(R.id.setting_btn)?.setOnClickListener {
            onClickChangeCount()
        }
        MainThreadUtil.mainHandler.post( TaskRunnable(this, 16) )

    }
}
