/*
 * A shortcut item whose type value is one of two resource ids, chosen by night mode. A click is
 * either consumed by StuckPointUtils with a ReloadOnTrueCallback or forwards the shortcut to the
 * chat view model.
 */
package app.chat

import chat.ChatViewModel

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.StuckPointUtils

class WebViewHolder(
    shortcutItem: GetShortcutListResponse.ShortcutItem,
    val viewModel: ChatViewModel
) : BaseShortcutItemModel(shortcutItem, null) {

    private val iconRes: Int = if (DarkModeUtils.isUseNightStyle()) 2131231776 else 2131231775

    override fun getItemType(): Int {
        return iconRes
    }

    override fun onItemClick() {
        // When consumeStuck returns true, the click ends here and the view model is not told.
        if (StuckPointUtils.consumeStuck(callback = ReloadOnTrueCallback(this))) {
            return
        }
        viewModel.onShortcutItemClick(shortcut)
    }
}
