/*
 * A click callback whose four generic slots mean different things per kind. Kind 0 handles the
 * confirm of a debug input dialog, storing the item's input and opening it through the handler.
 * Any other kind receives a Boolean. When that Boolean is false, it calls a JavaScript function on
 * MarkFragment's mark list web view with a method name, JSON parameters and a JsCallback.
 */
package app.debug

import android.content.DialogInterface
import android.view.View
import app.dialogs.DialogButtonTarget as ButtonScope
import app.dialogs.DialogButtonBinding
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.mark.MarkFragment
import org.json.JSONObject

class MarkDialogLambda(
    private val item: Any?,
    private val buttonOrUrl: Any?,
    private val handlerOrParams: Any?,
    private val viewOrCallback: Any?,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (type) {
            0 -> {
                receiver as DialogInterface
                val debugItem = item as DebugItemBase
                val url = debugItem.inputValue
                if (url != null) {
                    val btnScope = buttonOrUrl as ButtonScope
                    val handler = handlerOrParams as DebugActionHandler
                    val view = viewOrCallback as View
                    (btnScope as DialogButtonBinding).primary = false
                    debugItem.value = url
                    handler.handleOpenUrl(view, debugItem)
                } else {
                    (buttonOrUrl as ButtonScope as DialogButtonBinding).primary = true
                }
            }
            else -> {
                // A true receiver skips the call entirely; the string, JSONObject and callback
                // come from the slots in constructor order.
                if (!(receiver as Boolean)) {
                    val markFragment = item as MarkFragment
                    markFragment.binding.markListWebView.callJs(buttonOrUrl as String, handlerOrParams as JSONObject, viewOrCallback as JsCallback)
                }
            }
        }
    }
}
