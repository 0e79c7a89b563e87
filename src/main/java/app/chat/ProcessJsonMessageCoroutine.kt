package app.chat

import org.json.JSONObject

/**
 * 以 isExpandQuestion=false 调用 reGenerate。
 */
suspend fun BaseChatViewModel.processJsonMessage(json: JSONObject) {
    // Every JSON message passed here goes straight to reGenerate.
    reGenerate(json, false)
}
