/*
 * Suspend callable that calls reGenerateAnswer with fixed message info, resend flag and null.
 */
package app.chat

import org.json.JSONObject

class SendTextSuspendLambda(private val receiver: BaseChatViewModel, private val messageInfo: JSONObject, private val sendAgain: Boolean) {
    suspend operator fun invoke() {
        receiver.reGenerateAnswer(messageInfo, sendAgain, null)
    }
}
