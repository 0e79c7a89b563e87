/*
 * Shows a shortcut as a main-chat card with a fixed resource-id item type. A click opens the
 * camera shortcut through the view model with 210 and the shortcut's sceneId.
 */
package app.chat

import chat.ChatViewModel

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse

/**
 * Card item of a shortcut in the main chat.
 */
class ShortcutCardItem(
    shortcut: GetShortcutListResponse.ShortcutItem,
    private val vm: ChatViewModel
) : BaseShortcutItemModel(shortcut, null) {

    private val itemType = com.quadalio.aihomework.R.id.shortcut_card_item_item_type

    override fun getItemType(): Int {
        return itemType
    }

    override fun onItemClick() {
        vm.openCameraShortcut(210, shortcut.sceneId)
    }
}
