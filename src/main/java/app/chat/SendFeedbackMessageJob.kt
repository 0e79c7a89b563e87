/*
 * Sends a feedback text as a bundle with its local id, the text itself, isFeedbackMsg 1,
 * resendType 1 and sendFake 0. It goes through checkAndRegenerate when shouldShowNewMessage holds
 * for the message, and otherwise through normal input sending.
 */
package app.chat

import com.quadalio.aihomework.data.database.Message
import org.json.JSONObject

class SendFeedbackMessageJob(
    private val owner: BaseChatViewModel,
    private val message: Message,
    private val txt: String,
    private val localId: String,
) {
    suspend fun run() {
        val bundle = JSONObject()
        bundle.put("localId", localId)
        bundle.put("resendType", 1)
        bundle.put("sendFake", 0)
        bundle.put("text", txt)
        bundle.put("isFeedbackMsg", 1)
        if (owner.shouldShowNewMessage(message)) {
            owner.checkAndRegenerate(bundle, txt)
        } else {
            owner.handleSendInputText(bundle)
        }
    }
}
