/*
 * Shortcut list item whose item type is a card background drawable chosen by night mode; clicking
 * it opens the camera shortcut for the item's scene.
 */
package app.chat

import chat.ChatViewModel

import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.utils.DarkModeUtils

class ShortcutChip(item: GetShortcutListResponse.ShortcutItem, val viewModel: ChatViewModel) : BaseShortcutItemModel(item, null) {

    /**
     * Night mode is read once, when the chip is built, so a later theme switch does not change an
     * existing chip.
     */
    val itemTypeValue: Int = if (DarkModeUtils.isUseNightStyle()) R.drawable.bg_shortcut_card_night else R.drawable.bg_shortcut_card

    override fun getItemType(): Int {
        return itemTypeValue
    }

    override fun onItemClick() {
        val sceneId = shortcut.sceneId
        viewModel.openCameraShortcut(203, sceneId)
    }
}
