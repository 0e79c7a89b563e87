/*
 * Calculator shortcut entry. Its item type is picked from the night-mode setting when the item is
 * built. A click logs a stat and opens the calculator front-end page with the current domain and
 * display flags.
 */
package app.chat

import chat.ChatViewModel

import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.utils.DarkModeUtils
import com.dradenor.nlog.statistics.Statistics
import java.net.URLEncoder

class CalculatorEntryItem(
    shortcut: GetShortcutListResponse.ShortcutItem,
    viewModel: ChatViewModel,
) : BaseShortcutItemModel(shortcut, null) {

    // 计算器卡片的图片资源，随夜间模式切换
    val viewType: Int = if (DarkModeUtils.isUseNightStyle()) {
        2131231761
    } else {
        2131231760
    }

    /**
     * viewType is fixed at construction, so a theme switch only shows after the item is rebuilt.
     */
    override fun getItemType(): Int = viewType

    override fun onItemClick() {
        Statistics.onNlogStatEvent("GUB_149")

        // The domain is URL-encoded because it is passed as a parameter. showCalculatorEntry is
        // "1" only when locLink is 4. It is "0" otherwise, including when there is no init config.
        val params = mapOf(
            "host" to URLEncoder.encode(AppPreferences.getCurrentBusinessDomain()),
            "back" to "1",
            "CustomAppBar" to "0",
            "showCalculatorEntry" to (if (AppPreferences.getInitConfig()?.locLink == 4) 1 else 0).toString()
        )
        FeRouterHelper.openPage(
            FePage.CALCULATOR,
            params
        )
    }
}
