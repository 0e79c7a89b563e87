/*
 * Parses the string result of a WebView JavaScript call as an integer height, scales it by screen
 * density, stores it as the owner's scroll offset and passes it on; null or non-numeric results
 * are only logged.
 */
package app.chat

import android.webkit.ValueCallback
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.chat.LogUtil2 as LogUtil
import kotlin.math.roundToInt

internal class ContentHeightCallback(
    private val owner: BaseChatFragment<*>,
    private val callback: (Int) -> Unit,
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        val heightValue = value?.toIntOrNull()
        LogUtil.log(owner.logTag, "getMessageContentHeightAsync: $heightValue")
        if (heightValue == null) return

        val context = ActivityTracker.getMainActivity() ?: ServiceLocator.appContext
        val scale = context.resources?.displayMetrics?.density ?: 0f
        // Int times Float density, rounded: 120 at density 2.75 gives 330; missing resources give
        // density 0 and an offset of 0.
        val heightDp = (heightValue * scale).roundToInt()
        owner.scrollOffset = heightDp
        callback(heightDp)
    }
}
