/*
 * Handles a network error by logging a fixed message under the LogUploader tag; the NetError
 * itself is not examined.
 */
package feedback

import app.chat.LogUtil2
import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError
import com.quadalio.aihomework.utils.AppCoroutineScopes

class FeedbackLogErrorListener : Net.ErrorListener() {
    override fun onErrorResponse(e: NetError) {
        AppCoroutineScopes.scope
        LogUtil2.log("LogUploader", "FeedbackLog.onErrorResponse")
    }
}
