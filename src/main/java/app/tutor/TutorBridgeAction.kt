/*
 * Maps one bridge action name to a call on the tutor video fragment, or builds a status bar height
 * reply for "core_getStatusBar", then hands the result to the fragment's callBackWeb. run is a
 * suspend function: the dispatch runs in the caller's context and only the callback is switched to
 * the main dispatcher. An unrecognised action name yields null, which is still passed to
 * callBackWeb.
 */
package app.tutor

import globals.AppGlobals
import app.chat.LogUtil2
import statusbar.StatusBarUtils
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TutorBridgeAction(
    private val action: String,
    private val videoFragment: TutorVideoFragmentNew,
    private val params: JSONObject,
    private val callback: JsCallback?,
) {

    suspend fun run() {
        val returnJson = when (action) {
            "core_explainVideoPause" -> videoFragment.pauseExplainVideo(true)
            "core_explainVideoPlay" -> videoFragment.playExplainVideo()
            "core_explainVideoRefresh" -> videoFragment.refreshExplainVideo()
            "core_explainVideoReplay" -> videoFragment.replayExplainVideo(params)
            "core_explainVideoBack" -> videoFragment.goBack()
            "core_explainVideoNext" -> videoFragment.nextExplainVideo()
            "core_explainVideoPrev" -> videoFragment.prevExplainVideo()
            "core_explainVideoInitiated" -> videoFragment.explainVideoInitiated()
            "core_openSubscribe" -> videoFragment.openSubscribe(params)
            "core_getStatusBar" -> {
                // A cached height of zero or less triggers a lookup of the platform
                // "status_bar_height" dimension; a found value is written back to the cache so
                // later calls skip the lookup, while a missing resource leaves the height at zero
                // or below.
                var statusBarHeight = StatusBarUtils.statusBarHeight
                if (statusBarHeight <= 0) {
                    val resources = AppGlobals.application.resources
                    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        statusBarHeight = resources.getDimensionPixelSize(resourceId)
                        StatusBarUtils.statusBarHeight = statusBarHeight
                    }
                }
                val density = AppGlobals.application.resources.displayMetrics.density
                // Converts pixels to dp and truncates, e.g. 84 px at density 2.625 gives 32, and
                // 75 px at 2.75 gives 27.27, reported as 27.
                val dp = (statusBarHeight / density).toInt()
                LogUtil2.f("BaseTutorFragment", "getStatusBar statusBarHeight=$dp")
                val data = JSONObject().put("height", dp)
                // Reply envelope with errNo, an empty errMsg and the height under data.
                JSONObject()
                    .put("errNo", ErrorCode.SUCCESS)
                    .put("errMsg", "")
                    .put("data", data)
            }
            else -> null
        }
        withContext(Dispatchers.Main) {
            videoFragment.callBackWeb(callback, action, returnJson, params)
        }
    }
}
