/*
 * Maps a web event name to a fragment call that shows the retry dialog or shows or hides native
 * loading; unknown events give null. The result goes to CallWebViewSuspend on the Main dispatcher,
 * together with the callback, fragment, event and params.
 */
package app.dranetor

import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.plus.PlusFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun handleNativeEvent(event: String, draneTorFragment: PlusFragment, params: JSONObject, callback: JsCallback) {
    val dialog = when (event) {
        "core_showNativeRetryDialog" -> {
            // optString yields an empty string when pointParams is absent, so the dialog still
            // opens.
            val point = params.optString("pointParams")
            draneTorFragment.showNativeRetryDialog(point)
        }
        "core_showNativeLoading" -> draneTorFragment.showNativeLoading()
        "core_hideNativeLoading" -> draneTorFragment.hideNativeLoading()
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, CallWebViewSuspend(dialog, callback, draneTorFragment, event, params, null) as suspend CoroutineScope.() -> Unit)
}
