/*
 * Debug list entry for ad debug mode. Its title shows the gaid from StatisticsManagerInitializer,
 * its switch state mirrors AppPreferences.isAdsDebug, and a click opens the platform picker built
 * by DialogShowLambda kind 0.
 */
package app.debug

import android.view.View
import app.launch.AppPreferences
import com.quadalio.aihomework.lib_homework.tasks.StatisticsManagerInitializer
import com.quadalio.aihomework.utils.AppCommonUtils.wrapAsText
import com.quadalio.aihomework.views.DisplayTextProvider

object AdPlatformDebugItem : DebugItem() {
    val TITLE = "广告 debug 模式".wrapAsText()

    override val title: DisplayTextProvider
        get() = StatisticsManagerInitializer.gaid.wrapAsText()

    override val description: DisplayTextProvider
        get() = TITLE

    override val checked: Boolean
        get() = AppPreferences.isAdsDebug

    override fun onClick(view: View, handler: DebugActionHandler) {
        handler.handleItemClick(view, AdPlatformDebugItem, DialogShowLambda(view, handler, AdPlatformDebugItem, 0))
    }

    override fun onToggle(view: View, handler: DebugActionHandler, checked: Boolean) {
        // Acts only when the stored flag differs from the switch, so a report of the current state
        // does nothing. Otherwise it flips the flag, notifies observers and calls handleOpenUrl.
        if (AppPreferences.isAdsDebug != checked) {
            AppPreferences.isAdsDebug = !AppPreferences.isAdsDebug
            notifyPropertyChanged(4)
            notifyPropertyChanged(2)
            handler.handleOpenUrl(view, AdPlatformDebugItem)
        }
    }
}
