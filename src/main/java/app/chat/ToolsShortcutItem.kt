/*
 * A tools shortcut item whose type follows the night-style setting and whose click sends a home
 * action to open tools.
 */
package app.chat

import chat.ChatViewModel

import app.navigation.action.HomeActionArgs
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.utils.DarkModeUtils

/**
 * 小工具item
 *
 * */
class ToolsShortcutItem(
    shortcut: GetShortcutListResponse.ShortcutItem,
    private val viewModel: ChatViewModel
) : BaseShortcutItemModel(shortcut, null) {

    override fun getItemType(): Int =
        if (DarkModeUtils.isUseNightStyle()) 2131231774 else 2131231773

    override fun onItemClick() {
        // The tool code is 3 when SubscribeManager reports school-open eligibility, otherwise 2.
        val toolCode = if (SubscribeManager.isSchoolOpenEligible()) 3 else 2
        val args = HomeDirectionArgs.GoToTools(toolCode)
        viewModel.emitState(HomeActionArgs(args))
    }
}
