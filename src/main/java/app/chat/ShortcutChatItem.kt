/*
 * A shortcut list item that reports its iconRes value as its item type.
 */
package app.chat

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse

class ShortcutChatItem(shortcut: GetShortcutListResponse.ShortcutItem) : BaseShortcutItemModel(shortcut, null) {
    val iconRes: Int = 2131231763
    override fun getItemType(): Int = iconRes

    override fun onItemClick() {
        
    }
}
