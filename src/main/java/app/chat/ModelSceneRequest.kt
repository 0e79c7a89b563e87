/*
 * Suspending wrapper that sends a model chase message through the bridge, using the item's
 * modelScene and params.
 */
package app.chat

import com.quadalio.aihomework.views.ModelSceneItem
import org.json.JSONObject

private class ModelSceneRequest(
    private val bridge: BaseChatViewModel,
    private val view: ModelSceneItem,
    private val params: JSONObject,
) {

    suspend operator fun invoke() {
        bridge.sendModelChaseMessage(view.modelScene, params)
    }
}
