/*
 * Routes one action named by the web page's JavaScript bridge to the matching BaseChatViewModel
 * handler and reports that handler's JSON result back. The handler call runs in the caller's
 * coroutine context, and only the final step switches to Dispatchers.Main. There
 * ActionFinishedCallback receives the JsCallback, the view model, the action name, the result and
 * the Boolean result callback. The invoke operator must be called from a coroutine, and each
 * instance handles one action.
 */
package app.chat

import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class JsMessageHandler(
    private val action: String,
    private val bridge: BaseChatViewModel,
    private val params: JSONObject,
    private val returnCallback: JsCallback,
    private val resultCallback: (Boolean) -> Unit,
) {

    /**
     * Suspends until the chosen handler returns and then until the main-thread reporting finishes,
     * so nothing is reported before the handler completes.
     */
    suspend operator fun invoke() {
        // Stays null when the action name matches no branch, so an unknown action is still
        // reported, just with a null result.
        var ret: JSONObject? = null
        // Each JS action name maps to one bridge handler. Both "core_reanswer" and
        // "core_notSnapped" go to handleSendFollowUp, and the two explanation actions differ only
        // in the regenerate flag.
        when (action) {
            "core_deleteMessages" -> ret = bridge.handleClearChat()
            "core_editMessage" -> ret = bridge.handleEditMessage(params)
            "core_pageInitiated" -> ret = bridge.handlePageInitiated()
            "core_renderMessageFinished" -> ret = bridge.handleMessageRenderFinished(params)
            "core_aihomework_touchstart" -> ret = bridge.handleFirstEnter()
            "core_renderMessageExplanationFinished" -> ret = bridge.handleFasterAnswerRendered(params)
            "core_sendChaseMessage" -> ret = bridge.handleChaseSend(params)
            "core_copyMessageContent" -> ret = bridge.handleMessageLocalAction(params)
            "core_reanswer", "core_notSnapped" -> ret = bridge.handleSendFollowUp(params)
            "core_markMessage" -> ret = bridge.updateBookmark(params)
            "core_praiseMessage" -> ret = bridge.handlePraiseMessage(params)
            "core_stopReply" -> ret = bridge.handleStopReply(params)
            "core_reanswerCount" -> ret = bridge.shouldLoadConfig()
            "core_sendTextMessage" -> ret = bridge.handleSendInputText(params)
            "core_pullMessages" -> ret = bridge.loadMoreMessages()
            "core_sendShortcutMessage" -> ret = bridge.handleShortcutSend(params)
            "core_changeQuestionTab" -> ret = bridge.handleResultSwitch(params)
            "core_sendExampleMessage" -> ret = bridge.handleSendExample(params)
            "core_sendExampleMultidisciplinaryMessage" -> ret = bridge.handleExampleMultiSubject(params)
            "core_getExplanationContent" -> ret = bridge.getFasterAnswerExplanation(params, false)
            "core_reGenerateExplanation" -> ret = bridge.getFasterAnswerExplanation(params, true)
            "core_getMultiModelList" -> ret = bridge.getMultiModelConf()
            "core_reGenerate" -> ret = bridge.handleSendWithModel(params)
            "core_reSend" -> ret = bridge.handleReSend(params)
            "core_showMultiModelList" -> ret = bridge.handleResultTap(params, returnCallback.webview)
            "core_showCaptureGuideBottomDialog" -> ret = bridge.handlePostAction(params)
            "core_openFloatCapturePage" -> ret = bridge.handleFloatSearch(params)
            "core_openWholePageResult" -> ret = bridge.openIxmeRio(params)
            "core_close" -> ret = bridge.handleBack()
            "core_didSelectedGrade" -> ret = bridge.handleDidSelectGrade(params)
            "core_switchStopBtn" -> ret = bridge.handleStopBtn(params)
        }
        // Whatever dispatcher the handler used, the report runs on the main thread, where Android
        // views such as the WebView behind the JsCallback are expected to be touched.
        withContext(Dispatchers.Main) {
            // The current main-thread scope is passed as the first invoke argument, and the
            // remaining optional slots are filled with null.
            ActionFinishedCallback(returnCallback, bridge, action, null, resultCallback, ret).invoke(this, null)
        }
    }
}
