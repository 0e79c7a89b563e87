/*
 * Suspend callable that sends a fixed JSON object through sendChase.
 */
package app.chat

import org.json.JSONObject

class SendJsonMessageSuspendLambda(private val receiver: BaseChatViewModel, private val data: JSONObject) {
    suspend operator fun invoke() {
        receiver.sendChase(data)
    }
}
