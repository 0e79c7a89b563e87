/*
 * A shortcut card picks a light or dark drawable as its item type. When clicked, it logs a
 * statistics event and opens the writing page: by in-app navigation on the new tab layout, or
 * otherwise through the front-end router with fixed parameters.
 */
package app.chat

import chat.ChatViewModel

import app.launch.ActivityTracker
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.views.HomeTabHelper
import com.dradenor.nlog.statistics.Statistics
import app.navigation.action.HomeActionArgs
import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage

// ── ShortcutItemCard ──────────────────────────────────────────────────────────
class ShortcutItemCard(
    item: GetShortcutListResponse.ShortcutItem,
    viewModel: ChatViewModel,
) : BaseShortcutItemModel(item, null) {

    /**
     * This is chosen once, when the card is built, so a later theme change does not alter it.
     */
    private val itemType: Int =
        if (DarkModeUtils.isUseNightStyle()) R.drawable.wp_dark_pic else R.drawable.wp_pic

    override fun getItemType(): Int = itemType

    override fun onItemClick() {
        Statistics.onNlogStatEvent("GUB_001", "Shortcut type", "76")
        // When the current activity is not a NavigationActivity, nothing opens, but the second
        // event is still logged.
        if (HomeTabHelper.isNewTabLayout()) {
            (ActivityTracker.getCurrentActivity() as? NavigationActivity)
                ?.navigate(HomeActionArgs(HomeDirectionArgs.GoToWriting()))
            Statistics.onNlogStatEvent("HF8_001", "wshowfrom", "1")
        } else {
            FeRouterHelper.openPage(
                FePage.WRITING,
                mapOf(
                    "wshowfrom"      to 1,
                    "writingType"    to "essay",
                    "back"           to 1,
                    "CustomAppBar"   to 0,
                    "isNewSubscribe" to 0,
                ),
            )
        }
    }
}
