/*
 * The type field selects how an incoming value is handled. Type 0 takes an Int signal. Types 1 and
 * any unlisted type take a Long delay. Type 2 takes a Boolean block flag. Type 3 takes a User and
 * adds or removes the plus tab. A value of the wrong class for the type throws ClassCastException
 * at the cast. Tab changes keep tabHelper.tabs, the bottom bar and the tab host in step, and reuse
 * HomeActions and HomeIntObserver for delayed work and clicks.
 */
package app.home.screenshot

import android.view.View
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.databinding.FragmentHomeBinding
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.plus.PlusFragment as DraneTorFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.views.TabItem

class HomeTabObserver(
    private val fragment: HomeFragment,
    val type: Int,
) : Function1<Any?, Unit> {
    /**
     * With type 1, a positive delay shows the reading task tips at once, and 0 or negative does
     * nothing. For other types it logs and, for any delay of 0 or more, posts HomeActions action
     * 2, which reruns initTabs after l milliseconds. Example: l = 500 rebuilds the tabs half a
     * second later, while l = -1 skips it.
     */
    fun handleDelay(l: Long) {
        val tag = "HomeFragment"
        val msg = "hideReadingTaskTipsLd delay :$l"
        if (type != 1) {
            LogUtil2.i(tag, msg)
        }
        if (type != 1) {
            if (l >= 0L) {
                MainThreadUtil.mainHandler.postDelayed(HomeActions(fragment, 2), l)
            }
        } else if (l > 0L) {
            HomeFragment.showReadingTaskTips(fragment)
        }
    }


    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val type = it as Int?
                if (type == 1) {
                    // Signal 1 waits 600 ms, then runs HomeActions action 1, the conditional
                    // DorveBex display. Null or other values do nothing.
                    MainThreadUtil.mainHandler.postDelayed(HomeActions(fragment, 1), 600L)
                } else if (type == 2) {
                    fragment.hostViewModel.onDepositCardTab()
                }
            }

            1 -> {
                val value = it as Long
                handleDelay(value)
            }

            2 -> {
                val isBlock = it as Boolean
                if (isBlock) {
                    // Only a true flag refreshes the tabs; false is ignored.
                    HomeFragment. refreshTabs(fragment)
                }
            }
            3 -> {
                val data = it as User?
                val initConfigResponse = AppPreferences.getInitConfig()
                // The plus tab is managed only when there is no init config or homepageType is 0.
                // Other home page types leave the tabs untouched, and the incoming user is only
                // logged.
                if (initConfigResponse == null || initConfigResponse.homepageType == 0) {
                    val tag = ServiceLocator.appContext.getString(R.string.tab_name_open_school)
                    val showPlusTab =
                        SubscribeManager.isSchoolOpenEligible()
                    LogUtil2.d("HomeFragment", "plus observer user. data: $data. showPlusTab: $showPlusTab. tag: $tag.")

                    if (showPlusTab) {
                        // 添加plus tab
                        fragment.tabHelper?.let { tabHelper ->
                            // 原本的Tab列表中不包含该tab,且原来的Tab列表长度小于5
                            val orignalTabItem: TabItem? = tabHelper.findTab(tag)
                            val orignalTabSize: Int = tabHelper.tabs.size
                            // 可以显示plus的时候，但是tab列表中并不包含plus tab
                            if (orignalTabItem == null && orignalTabSize < 5) {
                                val userInfo = UserManager.getUser()
                                if (userInfo != null && userInfo.subStatus == 0) {
                                    // 创建TabItem
                                    val newTab = TabItem(
                                        DraneTorFragment::class.java,
                                        tag,
                                        R.drawable.tab_open_school_selector_v3,
                                        "anim/bottom_bar/light/member/",
                                        "anim/bottom_bar/night/member/",
                                        R.drawable.icon_tab_plus_off,
                                        R.drawable.icon_tab_plus_on,
                                        2131231664,
                                        2131231664,
                                    )
                                    // 插入到指定位置
                                    val insetIndex = 2
                                    // The list gets the tab at position 2, while the bottom bar
                                    // and tab host are updated through their own add calls.
                                    tabHelper.tabs.add(insetIndex, newTab)
                                    // 刷新bottombar
                                    val bottomView = (fragment.binding as FragmentHomeBinding).bottomView
                                    bottomView.addTab(newTab)
                                    // The click listener is set again after the bar changes,
                                    // routing item clicks to HomeFragment.selectTab.
                                    bottomView.setOnItemClickListener(HomeIntObserver(fragment, 0))
                                    (fragment.binding as FragmentHomeBinding).bottomView.refresh()

                                    // 显示新的TabWidget
                                    val hView = View(ServiceLocator.appContext)
                                    // The tab host needs a spec under the same tag, but its
                                    // indicator is a hidden view, so only the bottom bar shows the
                                    // tab.
                                    hView.visibility = View.GONE
                                    (fragment.binding as FragmentHomeBinding).tabhost.addTab(
                                        (fragment.binding as FragmentHomeBinding).tabhost.newTabSpec(tag)
                                            .setIndicator(hView),
                                    )
                                    // 增加SubscribeManager.showPlusTabCount次数
                                    SubscribeManager.incrementShowCount()
                                    LogUtil2.i("HomeFragment", "SubscribeManager.showPlusTabCount add after :${SubscribeManager.getShowCount()}")
                                    // After the insertion, the reading tips count is set to the
                                    // new list size.
                                    val list =  tabHelper.tabs
                                    (fragment.binding as FragmentHomeBinding).readingTaskTipsView.setCount(list.size)
                                }
                            }
                        }
                    } else {
                        fragment.tabHelper?.let { tabHelper ->
                            val orignalTabItem: TabItem? = tabHelper.findTab(tag)
                            // 移除lus tab
                            if (orignalTabItem != null) {
                                // If the plus fragment is showing, the tab host switches to tab 0
                                // before removal, so the current tab is not the one being removed.
                                val currentFragment = fragment.getCurrentFragment()
                                if (currentFragment != null) {
                                    LogUtil2.i("HomeFragment", "remove tab getCurrentFragment :${currentFragment}")
                                    if (currentFragment is DraneTorFragment) {
                                        (fragment.binding as FragmentHomeBinding).tabhost.currentTab = 0
                                    }
                                }
                                // 移除tab
                                tabHelper.tabs.remove(orignalTabItem)
                                // 刷新
                                val bottomView = (fragment.binding as FragmentHomeBinding).bottomView
                                // The tab is removed by tag from the list, bottom bar and tab
                                // host, and the click listener is set again.
                                bottomView.removeTab(tag)
                                bottomView.setOnItemClickListener(HomeIntObserver(fragment, 1))
                                (fragment.binding as FragmentHomeBinding).tabhost.removeTab(tag)
                            }
                        }
                    }
                }
            }
            else -> {
                // Unlisted types take the non-1 path of handleDelay: log, then rebuild the tabs
                // after the delay.
                val value = it as Long
                handleDelay(value)
            }
        }
    }
}
