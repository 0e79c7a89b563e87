/*
 * Receives the value returned by evaluateJavascript and logs it together with the script. The type
 * picks the log tag: 0, 1 and 2 each map to a screen tag, and any other value logs only the script
 * under the same tag as 2.
 */
package app.mark

import android.webkit.ValueCallback
import app.chat.LogUtil2

class JsResultCallback(
    val script: String,
    val type: Int
) : ValueCallback<String> {
    override fun onReceiveValue(finished: String?) {
        when(type) {
            0 -> {
                LogUtil2.log("MarkFragment", "evaluateJavascript.end, script: $script, finished: $finished")
            }
            1 -> {
                LogUtil2.log("SubscribeFragment", "evaluateJavascript.end, script: $script, finished: $finished")
            }
            2 -> {
                LogUtil2.log("CaptureResultBottomSheet", "evaluateJavascript.end, script: $script, finished: $finished")
            }
            else -> {
                LogUtil2.log("CaptureResultBottomSheet", "evaluateJavascript.end: $script")
            }
        }
    }
}
