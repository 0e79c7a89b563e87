/*
 * Logs each calculator card JSON object from the flow and hands it to handleSendCalculatorMessage.
 */
package app.chat

import org.json.JSONObject

class CalculatorCardFlowLambda(private val chatViewModel: ChatViewModel) {
    suspend operator fun invoke(it: JSONObject) {
        LogUtil2.f("BaseChatViewModel", "sendCalculatorCardMsgFlow collectLatest -> $it")
        chatViewModel.handleSendCalculatorMessage(it)
    }
}
