/*
 * Handles actions sent from the chat web page through the JS bridge. The fragment's handleJsAction
 * sees each action first; if it returns false, render, height, context-menu and touch actions are
 * handled here using state held on the fragment. Every other action goes to the chat session,
 * which falls back to the fragment's handleSupportedAction when it reports the action unhandled.
 */
package app.chat

import app.analytics.AnalyticsTracker
import app.core.ServiceLocator
import app.launch.ActivityTracker
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.KeyboardUtils
import kotlin.math.roundToInt
import org.json.JSONObject
import app.chat.LogUtil2 as ChatLogger

class ChatWebActionListener(private val owner: BaseChatFragment<*>) : JsBridgeHandler {

    override fun handle(action: String, params: JSONObject, returnCallback: JsCallback) {
        ChatLogger.log(owner.logTag, "addActionListener, action $action, params $params,viewModel")

        // A true result means the fragment consumed the action, so nothing below runs.
        if (owner.handleJsAction(action, params, returnCallback)) {
            // Handled by subclass
        } else {
            // This check is separate from the else-if chain below, so after its timing is recorded
            // the action still reaches the chat session.
            if (action == "core_pageInitiated") {
                owner.feRenderFinishedTimestamp = System.currentTimeMillis()
                // Render cost counts from the web view's last load, e.g. a load at 1000 ms and
                // initiation at 1450 ms gives "450".
                val cost = (owner.feRenderFinishedTimestamp - owner.lastLoadTime).toString()
                ChatLogger.log(
                    owner.logTag,
                    "onFERenderFinished, cost: $cost, feRenderFinishedTimestamp: ${owner.feRenderFinishedTimestamp}" +
                        ", webViewPageFinishedTimestamp: ${owner.lastLoadTime}"
                )
                AnalyticsTracker.logNlogUseFb("CHAT_PAGE_RENDER_FINISHED", "cost", cost, "chatFrom", owner.logTag)
            }
            if (action == "core_msgContainerHeightChange") {
                // The page height is scaled by screen density, e.g. 120.5 at density 3.0 gives
                // 361.5, rounded to 362; a missing height gives 0.
                val height = params.optDouble("height", 0.0)
                // The tracked main activity is preferred for display metrics, falling back to the
                // app context; missing resources make the density and the offset 0.
                val context = ActivityTracker.getMainActivity() ?: ServiceLocator.appContext
                val density = context.resources?.displayMetrics?.density ?: 0.0f

                owner.scrollOffset = (height * density).roundToInt()

                owner.onKeyboardHeight(owner.scrollOffset)
            } else if (action == "core_showContextMenu") {
                // The context menu is not shown while a scroll is still pending.
                if (!owner.hasPendingScroll) {
                    owner.showChatMessageMenu(params)
                }
            } else if (action == "core_aihomework_touchstart") {
                // A touch on the page hides the soft keyboard only when keepScreenOn is set.
                if (owner.keepScreenOn) {
                    KeyboardUtils.hideSoftInput(owner.navigationActivity)
                }
            } else {
                val chatSession = owner.getChatSession()

                // The callback receives whether the session handled the action.
                chatSession.handleFEAction(action, params, returnCallback) { handled ->
                    if (!handled) owner.handleSupportedAction(action, params, returnCallback)
                }
            }
        }
    }
}
