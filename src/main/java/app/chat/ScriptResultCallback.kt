/*
 * Callback for evaluateJavascript that logs the finished script under the parent fragment's log
 * tag; logType 0 leaves out the returned value, and any other logType includes it.
 */
package app.chat

import android.webkit.ValueCallback
import app.chat.LogUtil2 as Logger

class ScriptResultCallback(
    private val parent: BaseChatFragment<*>,
    private val script: String,
    private val logType: Int
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        val tag = parent.logTag
        if (logType == 0) {
            Logger.debug(tag, "evaluateJavascript.end: $script")
        } else {
            Logger.debug(tag, "evaluateJavascript.end, script: $script, finished: $value")
        }
    }
}
