package app.chat

import chat.ChatViewModel

import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.utils.DarkModeUtils

/**
 * A list item that represents the camera shortcut button.
 *
 * @param shortcut metadata of the shortcut card.
 */
internal class ShortcutItemModel(
    shortcut: GetShortcutListResponse.ShortcutItem,
    viewModel: ChatViewModel,
) : BaseShortcutItemModel(shortcut, null) {

    /**
     * The icon resource is chosen once, when the item is built, so a later dark-mode switch does
     * not change this item's icon.
     */
    private val type = if (DarkModeUtils.isUseNightStyle()) {
        R.drawable.chat_icon_pre_camera_night
    } else {
        R.drawable.chat_icon_pre_camera
    }

    private val viewModel: ChatViewModel = viewModel

    /**
     * The drawable resource id doubles as the item type.
     */
    override fun getItemType(): Int = type

    override fun onItemClick() {
        // Passes 202 along with the shortcut's scene id when opening the camera.
        viewModel.openCameraShortcut(202, shortcut.sceneId)
    }
}
