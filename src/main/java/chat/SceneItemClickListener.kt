/*
 * Handles a pick from the model popup. It closes the popup, ignores scenes whose enumFiled is 0,
 * and sends scenes at 50 or above to the subscribe page when the user is not VIP. Every other
 * scene is selected at once. Selecting stores the model in ModelSelectPopup, retitles the chooser
 * row and shows a toast naming the model.
 */
package chat

import android.view.Gravity
import android.view.View
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.RvItem
import com.quadalio.aihomework.views.ModelSelectPopup
import com.quadalio.aihomework.views.ModelSceneItem
import com.quadalio.aihomework.views.OnItemClickListener
import app.core.ServiceLocator
import app.subscribe.SubscribeManager
import app.user.UserManager
import toast.ToastUtil
import java.util.HashMap

class SceneItemClickListener(private val viewModel: SceneChatViewModel): OnItemClickListener {
    override fun onItemClick(view: View, item: RvItem) {
        val sceneItem = item as ModelSceneItem

        ModelSelectPopup.dismiss()

        // A scene with enumFiled 0 only closes the popup.
        if (sceneItem.modelScene.enumFiled != 0) {
            val map = HashMap<String, String>()
            val modelScene = sceneItem.modelScene
            map["models"] = modelScene.enumFiled.toString()
            // For example, enumFiled 55 under scene code "119" gives models="55" and
            // models_scene="chatEntrance". Unmapped scene codes send an empty models_scene.
            map["models_scene"] = when (viewModel.getSceneCode()) {
                "119" -> { "chatEntrance" }
                "120",
                "124" -> { "singleQuestionEntrance" }
                else -> ""
            }
            // For a non-VIP picking enumFiled 55, selection is left to the callback handed to the
            // subscribe page, and the return stops an immediate select. At 49, or for a VIP, the
            // scene is selected straight away.
            if (modelScene.enumFiled >= 50 && !UserManager.isVip()) {
                SubscribeManager.openSubscribeFullPage(86, map = map) {
                    selectScene(sceneItem)
                }
                return
            }
            selectScene(sceneItem)
        }
    }

    /**
     * Select target scene
     */
    fun selectScene(item: ModelSceneItem) {
        // Check repeat click
        val selectedModel = ModelSelectPopup.getSelectedModel()
        // Picking the model that is already selected changes nothing and shows no toast.
        if (selectedModel != null && selectedModel.enumFiled == item.modelScene.enumFiled) {
            return
        }
        ModelSelectPopup.setSelectedModel(item.modelScene)
        val sceneItems = viewModel.sceneItems
        // Update item title
        val modelChooseItem = sceneItems.filterIsInstance<ModelChooseItem>().firstOrNull()
        val modelScene = item.modelScene
        if (modelChooseItem != null) {
            var oldTitle = ""
            modelChooseItem.apply {
                oldTitle = title
                singleMode = true
                singleScene = modelScene
                // A scene without a displayName falls back to the generic choose-mode string.
                val newTitle = modelScene.displayName ?: ServiceLocator.appContext.getString(R.string.app_chat_mode_choose)
                // singleMode and singleScene are set every time, but the title property is only
                // notified when the text actually changes.
                if (oldTitle != newTitle) {
                    title = newTitle
                    notifyPropertyChanged(23)
                }
            }
        }
        sceneItems.notifyChanged()
        ToastUtil.show(String.format(ServiceLocator.appContext.getString(R.string.string_svip_model_change_hint), item.modelScene.displayName ?: ""), Gravity.CENTER)
    }
}
