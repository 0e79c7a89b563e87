/*
 * Reacts to a tab switch by finding the tab's position, then restyling the window and bottom bar
 * for that position and telling the bottom bar which item is selected. Every later step comes from
 * that single index: window color, bottom bar background, the statistics event and the selection.
 * Bottom bar styling also depends on the stored init config's homepageType and on night mode.
 */
package app.home.screenshot

import android.util.Log
import android.widget.TabHost
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentHomeBinding
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.views.HomeTabHelper
import com.quadalio.aihomework.views.TabItem
import com.dradenor.nlog.statistics.Statistics

class HomeTabChangeListener(private val tabController: HomeTabHelper, private val fragment: HomeFragment) : TabHost.OnTabChangeListener {
    override fun onTabChanged(tabId: String?) {
        Log.e("HomeFragment", "setOnTabChangedListener: tabId->$tabId ")

        // This stays 0 when tabId is null or matches no tab, so an unknown id is styled as the
        // first tab.
        var selectIndex = 0
        for (i in tabController.tabs.indices) {
            val tabItem = tabController.tabs[i] as TabItem
            if (tabItem.tabId == tabId) {
                selectIndex = i
                break
            }
        }
        Log.e("HomeFragment", "setOnTabChangedListener: selectIndex->$selectIndex ")
        // 处理背景颜色
        try {
            // requireActivity throws when the fragment is not attached. The catch logs it and lets
            // the bottom bar styling still run.
            fragment.requireActivity().window.setBackgroundDrawableResource(
                when (selectIndex) {
                    // Only position 0 gets this color; every other position shares one resource.
                    0 -> R.color.fff3f3f3
                    1 -> 2131101346
                    2 -> 2131101346
                    3 -> 2131101346
                    else -> 2131101346
                },
            )
        } catch (e: Exception) {
            Log.e("HomeFragment", "initBottomNav: setBackgroundDrawableResource(R.color.transparent)  Exception ->$e")
        }
        val initConfigResponse = AppPreferences.getInitConfig()

        // 处理底部背景颜色
        when (selectIndex) {
            0 -> {
                // A missing init config is treated the same as homepageType 0 and gets a fixed
                // bottom bar drawable. Any other type follows night mode.
                if (initConfigResponse == null || initConfigResponse.homepageType == 0) {
                    (fragment.binding as FragmentHomeBinding).bottomView.setBackgroundResource(2131231245)
                } else {
                    (fragment.binding as FragmentHomeBinding).bottomView.setBackgroundResource(
                        if (DarkModeUtils.isUseNightStyle()) {
                            R.color.new_bg_night_color
                        } else {
                            R.color.new_bg_light_color
                        },
                    )
                }
            }
            // Position 1 follows night mode regardless of homepageType.
            1 -> {
                (fragment.binding as FragmentHomeBinding).bottomView.setBackgroundResource(
                    if (DarkModeUtils.isUseNightStyle()) {
                        R.color.new_bg_night_color
                    } else {
                        R.color.new_bg_light_color
                    },
                )
            }
            else ->
                if (initConfigResponse == null || initConfigResponse.homepageType == 0) {
                    (fragment.binding as FragmentHomeBinding).bottomView.setBackgroundResource(
                        if (DarkModeUtils.isUseNightStyle()) {
                            // For positions 2 and up with homepageType 0 or no config, the small
                            // toolbar drawables are used; otherwise the plain colors.
                            R.drawable.bg_my_small_toolball_night_color
                        } else {
                            R.drawable.bg_my_small_toolball_light_color
                        },
                    )
                } else {
                    (fragment.binding as FragmentHomeBinding).bottomView.setBackgroundResource(
                        if (DarkModeUtils.isUseNightStyle()) {
                            R.color.new_bg_night_color
                        } else {
                            R.color.new_bg_light_color
                        },
                    )
                }
        }
        // 上报相关逻辑
        if (selectIndex == 3 && HomeTabHelper.isNewTabLayout()) {
            // This event is logged only for position 3 in the new tab layout.
            Statistics.onNlogStatEvent("HF8_001", "wshowfrom", "2")
        }
        (fragment.binding as FragmentHomeBinding).bottomView.setSelectedIndex(selectIndex)
    }
}
