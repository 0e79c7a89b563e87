/*
 * A shortcut list item whose type value depends on the night style and whose click opens the
 * reading page. The click acts only in the new tab layout. There it navigates through the resumed
 * activity if that activity is a NavigationActivity, then logs the shortcut's scene id.
 */
package app.chat

import chat.ChatViewModel

import app.launch.ActivityTracker
import app.navigation.action.HomeActionArgs
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.views.HomeTabHelper
import com.dradenor.nlog.statistics.Statistics

internal class ShortcutItemHolder(
    shortcut: GetShortcutListResponse.ShortcutItem,
    viewModel: ChatViewModel
) : BaseShortcutItemModel(shortcut, null) {

    /**
     * Chosen once at construction, so a later change of night style does not change this item.
     */
    private val iconRes: Int = if (DarkModeUtils.isUseNightStyle()) {
        2131231770
    } else {
        2131231769
    }

    override fun getItemType(): Int = iconRes

    override fun onItemClick() {
        if (HomeTabHelper.isNewTabLayout()) {
            val owner = ActivityTracker.getResumedActivity() as? NavigationActivity
            // If no activity is resumed, or it is not a NavigationActivity, navigation is skipped
            // but the event is still logged.
            owner?.navigate(
                HomeActionArgs(
                    HomeDirectionArgs.GoToReading()
                )
            )
            Statistics.onNlogStatEvent(
                "GUB_001",
                "Shortcut type",
                shortcut.sceneId.toString()
            )
        }
    }
}
