/*
 * Pushes the held JSONObject into the shared JsonFlowHolder.flow when emitJson is called from a
 * coroutine.
 */
package app.dialogs

import org.json.JSONObject

internal class JsonEmitter(private val json: JSONObject) {
    suspend fun emitJson() {
        JsonFlowHolder.flow.emit(json)
    }
}
