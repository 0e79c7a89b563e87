/*
 * A shortcut item whose click asks the chat view model to open the camera shortcut with code 212
 * and the item's sceneId.
 */
package app.chat

import chat.ChatViewModel

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse

class SceneShortcutItem(
    shortcut: GetShortcutListResponse.ShortcutItem,
    private val viewModel: ChatViewModel
) : BaseShortcutItemModel(shortcut, null) {

    override fun getItemType(): Int = com.quadalio.aihomework.R.id.scene_shortcut_item_item_type

    override fun onItemClick() {
        val shortcutId = shortcut.sceneId
        viewModel.openCameraShortcut(212, shortcutId)
    }
}
