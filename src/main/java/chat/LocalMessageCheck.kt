/*
 * Looks up a message by the JSON localId and, if it exists with isMine 0, turns the send button
 * off.
 */
package chat

import app.command.SendButtonStateAction
import org.json.JSONObject

class LocalMessageCheck(val viewModel: SceneChatViewModel, val localIdJson: JSONObject) {
    suspend fun check() {
        // If the localId key is missing, org.json's getString throws.
        val localId = localIdJson.getString("localId")
        val message = viewModel.messageManager.findMessageByLocalId(localId)
        if (message == null) return
        if (message.isMine == 0) {
            viewModel.emitState(SendButtonStateAction(false, 0))
        }
    }
}
