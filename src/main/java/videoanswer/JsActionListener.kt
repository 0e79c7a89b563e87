package videoanswer

import androidx.lifecycle.lifecycleScope
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.videoanswer.VideoAnswerFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The video answer page's calls: back, subscribe and exit reach the screen, and the page gets its answer. */
class JsActionListener(private val fragment: VideoAnswerFragment) : JsBridgeHandler {
    override fun handle(action: String, params: JSONObject?, jsCallback: JsCallback?) {
        fragment.lifecycleScope.launch {
            val result = when (action) {
                "core_explainVideoBack" -> fragment.goBack()
                "core_openSubscribe" -> fragment.goSubscribe(params)
                "core_exit" -> fragment.exitPage()
                else -> return@launch
            }
            jsCallback?.call(result)
        }
    }
}
