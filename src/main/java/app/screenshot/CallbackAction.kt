/*
 * Runs one of two callbacks chosen by kind, and each field is cast to the type that kind needs.
 * Kind 0 sets a shared flag to true and then navigates a controller to a destination with the
 * given arguments and entry. Any other kind forwards a named action, its JSON and a JS callback to
 * the chat fragment's web view when given false.
 */
package app.screenshot

import android.os.Bundle
import app.chat.BaseChatFragment
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.widget.CacheHybridWebView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class CallbackAction(
    @JvmField val holder: Any?,
    @JvmField val name: Any?,
    @JvmField val json: Any?,
    @JvmField val callback: Any?,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val m = p as NavBackStackEntry
                (holder as Ref.BooleanRef).element = true
                (name as NavController).navigate(json as NavDestination, callback as Bundle?, m, emptyList())
            }
            else -> {
                val called = p as Boolean
                // A true argument skips the dispatch. When the fragment has no web view, the safe
                // call skips it too.
                if (!called) {
                    val view: CacheHybridWebView? = (holder as BaseChatFragment).hybridWebView
                    view?.dispatchAction(name as String, json as JSONObject, callback as JsCallback)
                    (json as JSONObject).has("pageUrl")
                }
            }
        }
    }
}
