/*
 * Keeps at most one shared loading dialog in DialogUtils.loadingDialog by dismissing the previous
 * one before it shows a new one with window animations off. Returns the new dialog, or null
 * without touching the shared one when there is no navigation activity.
 */
package app.dranetor

import dialog.DialogUtils
import com.quadalio.aihomework.ui.plus.PlusFragment
import com.quadalio.aihomework.views.dialog.CommonLoadingDialog

suspend fun PlusFragment.showLoadingDialog(): CommonLoadingDialog? {
    val activity = getNavigationActivity()
    var dialog: CommonLoadingDialog? = null
    if (activity != null) {
        // 先关闭正在显示的加载框
        val current = DialogUtils.loadingDialog
        if (current != null) {
            current.dismiss()
            DialogUtils.loadingDialog = null
        }
        dialog = CommonLoadingDialog(activity)
        DialogUtils.loadingDialog = dialog
        dialog.window?.setWindowAnimations(0)
        // Once dismissed it is no longer the shared loading dialog.
        dialog.setOnDismissListener {
            // The identity check stops a late dismiss of an older dialog from clearing a newer
            // one.
            if (DialogUtils.loadingDialog === it) DialogUtils.loadingDialog = null
        }
        dialog.show()
    }
    return dialog
}
