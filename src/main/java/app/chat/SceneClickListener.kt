/*
 * Handles a tap on a model scene item. The popup is dismissed first, and a scene whose enumFiled
 * is 0 does nothing more. For a premium type with no VIP, the subscribe full page is opened. The
 * scene switch, a ShortcutSceneCoroutine run on the IO dispatcher in the view model's scope, is
 * then handed to that page as its callback instead of starting here.
 */
package app.chat

import android.view.View
import androidx.lifecycle.viewModelScope
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.databinding.RvItem
import com.quadalio.aihomework.views.ModelSelectPopup
import com.quadalio.aihomework.views.ModelSceneItem
import com.quadalio.aihomework.views.OnItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handles the choice of a model scene; premium models (50 and above) need a subscription.
 */
class SceneClickListener(
    private val viewModel: BaseChatViewModel,
    private val extra: JSONObject
) : OnItemClickListener {
    override fun onItemClick(view: View, item: RvItem) {
        // The cast throws if the adapter passes an item that is not a ModelSceneItem.
        val currentItem = (item as ModelSceneItem)
        ModelSelectPopup.dismiss()

        if (currentItem.modelScene.enumFiled != 0) {
            val modelScene = currentItem.modelScene
            val type = modelScene.enumFiled
            if (type >= 50) {
                val hasVip = UserManager.isVip()
                if (!hasVip) {
                    val params = HashMap<String, String>()
                    params["models"] = modelScene.enumFiled.toString()
                    // This maps the sceneId to a tag: "120" or "124" give "singleQuestionCompare",
                    // "119" gives "chatCompare", and any other value gives an empty string.
                    params["models_scene"] = when (viewModel.sceneId) {
                        "120", "124" -> "singleQuestionCompare"
                        "119" -> "chatCompare"
                        else -> ""
                    }

                    SubscribeManager.openSubscribeFullPage(86, 0, params) {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            ShortcutSceneCoroutine(viewModel, currentItem, extra).run()
                        }
                    }
                    // Returning here keeps the direct launch below from also running for a non-VIP
                    // premium choice.
                    return
                }
            }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ShortcutSceneCoroutine(viewModel, currentItem, extra).run()
            }
        }
    }
}
