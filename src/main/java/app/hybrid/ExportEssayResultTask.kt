/*
 * Shows a toast for the result of an essay export, then sends the status and error text back
 * through the JsCallback as a JSON object.
 */
package app.hybrid

import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.hybrid.ExportEssayAction
import app.core.ServiceLocator
import toast.ToastUtil
import org.json.JSONObject

class ExportEssayResultTask(
    private val success: Boolean,
    private val status: String,
    private val essayAction: ExportEssayAction,
    private val detail: String,
    private val errstr: String,
    private val callback: JsCallback
) {
    fun run() {
        // The downloading status shows the save path from detail; a saved file shows the
        // save-success text.
        if (success) {
            if (status == essayAction.downloading) {
                val sb = StringBuilder()
                sb.append(ServiceLocator.getAppContext().getResources().getString(R.string.essay_save_path))
                sb.append(" ")
                sb.append(detail)
                ToastUtil.showToast(sb.toString(), 17, 0L)
            } else if (status == essayAction.successStatus) {
                ToastUtil.showToast(R.string.essay_save_success, 17, 0L)
            }
        } else {
            // Any failure shows the generic network error text, whatever the status is.
            ToastUtil.showToast(R.string.network_error_exception, 17, 0L)
        }
        // 直接回调
        val jsonObject = JSONObject()
        jsonObject.put("status", status)
        jsonObject.put("errstr", errstr)
        callback.call(jsonObject)
    }
}
