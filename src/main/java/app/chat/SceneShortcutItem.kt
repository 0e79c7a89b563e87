package app.chat

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse

class SceneShortcutItem(
    shortcut: GetShortcutListResponse.ShortcutItem,
    private val viewModel: ChatViewModel
) : ShortcutCardBase(shortcut) {

    override val itemType: Int = 2131231609

    override fun onItemClick() {
        val shortcutId = shortcut.sceneId
        // Opens the camera for this shortcut's scene, using source code 212.
        viewModel.openCameraShortcut(212, shortcutId)
    }
}
