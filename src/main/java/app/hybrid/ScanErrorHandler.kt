/*
 * Handles the response to a book submission. A null response shows a toast, and error numbers 6050
 * and 6051 show the fragment's error dialog with that number. Any other response waits two seconds
 * before clearing the scan querying flag.
 */
package app.hybrid

import android.os.Bundle
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import toast.ToastUtil
import com.syronix.baseutil.BaseUtilConfig

class ScanErrorHandler(
    private val fragment: SubmitRequirementsFragment,
) {
    suspend fun handle(response: Response<*>?) {
        if (response == null) {
            val message = fragment.resources.getString(2131952944)
            ToastUtil.showToast(message)
            return
        }
        if (response.errNo == 6050 || response.errNo == 6051) {
            val activity = fragment.activity ?: return
            val dialog = fragment.errorDialog.dialog
            // A dialog already on screen is left as it is, so repeated errors do not stack
            // dialogs.
            if (dialog != null && dialog.isShowing) {
                return
            }
            val errNo = response.errNo
            fragment.errorDialog.arguments = Bundle().apply {
                putString("type", errNo.toString())
                putString("from", "submit")
            }
            fragment.errorDialog.show(activity.supportFragmentManager, "")
        } else {
            BaseUtilConfig.sleepSuspend(2000L)
            ScanCodeDataManager.isQuerying = false
        }
    }
}
