package app.mark

import android.webkit.ValueCallback
import com.quadalio.aihomework.utils.AppCoroutineScopes

class JsResultCallback(
    val script: String,
    val type: Int
) : ValueCallback<String> {
    /**
     * Only logs the result; the type picks the log tag, with unknown types logged without the
     * result.
     */
    override fun onReceiveValue(finished: String?) {
        when(type) {
            0 -> {
                AppCoroutineScopes.scope.log("MarkFragment", "evaluateJavascript.end, script: $script, finished: $finished")
            }
            1 -> {
                AppCoroutineScopes.scope.log("SubscribeFragment", "evaluateJavascript.end, script: $script, finished: $finished")
            }
            2 -> {
                AppCoroutineScopes.scope.log("CaptureResultBottomSheet", "evaluateJavascript.end, script: $script, finished: $finished")
            }
            else -> {
                AppCoroutineScopes.scope.log("CaptureResultBottomSheet", "evaluateJavascript.end: $script")
            }
        }
    }
}
