package app.chat

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse

/**
 * Card item of a shortcut in the main chat.
 */
class ShortcutCardItem(
    shortcut: GetShortcutListResponse.ShortcutItem,
    private val vm: MainChatViewModel
) : ShortcutCardBase(shortcut) {

    /**
     * Fixed type value, so all shortcut cards of this kind share one view type.
     */
    private val itemType = 2131231777

    override fun getItemType(): Int {
        return itemType
    }

    override fun onItemClick() {
        // Every click opens the camera with source 210 and the shortcut's own scene id.
        vm.openCameraShortcut(210, shortcut.sceneId)
    }
}
