/*
 * Passes the given model scene item's scene, together with the given JSON, to the base chat view
 * model as a model chase message.
 */
package app.chat

import com.quadalio.aihomework.views.ModelSceneItem
import org.json.JSONObject

internal class ShortcutSceneCoroutine(
    private val owner: BaseChatViewModel,
    private val view: ModelSceneItem,
    private val json: JSONObject
) {

    suspend fun run() {
        val scene = view.modelScene
        owner.sendModelChaseMessage(scene, json)
    }
}
