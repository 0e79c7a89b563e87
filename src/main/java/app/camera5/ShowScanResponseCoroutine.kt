/*
 * Reacts to an ISBN lookup response. A null response shows a toast. Error codes 6050 and 6051 open
 * an error dialog. Any other response waits two seconds and then clears the scanning flag. The
 * first two branches leave the flag unchanged.
 */
package app.camera5

import android.os.Bundle
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ScanBean
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import toast.ToastUtil
import kotlinx.coroutines.delay

suspend fun BaseCameraFragment.showScanResponseCoroutine(resultBean: Response<ScanBean>?) {
    if (resultBean == null) {
        ToastUtil.showToast(resources.getString(R.string.textbook_textbookScan6))
    } else if (resultBean.errNo == 6050 || resultBean.errNo == 6051) {
        // Nothing is shown when the fragment has no activity.
        activity?.let {
            // This check keeps the same dialog from being shown again while it is already visible.
            if (errorHintDialog.dialog?.isShowing != true) {
                errorHintDialog.arguments = Bundle().apply {
                    // The dialog gets the error code as its type and home as its origin.
                    putString("type", resultBean.errNo.toString())
                    putString("from", "home")
                }
                errorHintDialog.show(it.supportFragmentManager, "")
            }
        }
    } else {
        delay(2000)
        ScanCodeDataManager.isScanning = false
    }
}
