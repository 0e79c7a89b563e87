package com.quadalio.aihomework.ui.home

import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.camera5.IdleScreenShotHandler
import app.core.AppViewModelFactory
import app.home.screenshot.WholePageViewModel
import app.home.screenshot.collectHomeIndexFlow
import app.hotupdate.events.PushUtils
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import kotlinx.coroutines.launch
import app.home.screenshot.HomeIntObserver
import app.home.screenshot.HomeTabObserver
import app.launch2.MainViewModel
import app.user.UserManager
import app.home.screenshot.HomeTabChangeListener
import app.camera5.MainCameraFragment
import app.chat.MainChatFragment
import app.launch.AppPreferences
import app.navigation.action.WritingChatActionArgs
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.arch.UIFragment
import com.quadalio.aihomework.databinding.FragmentHomeBinding
import com.quadalio.aihomework.ui.discover.DiscoverFragment
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import com.quadalio.aihomework.ui.reading.ReadingFragment
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.views.HomeTabHelper
import com.quadalio.aihomework.views.ModifiedFragmentTabHost
import com.quadalio.aihomework.views.TabItem

/**
 * The home screen: a tab host whose tabs (camera, chat, discover, mine, reading) each show one child
 * fragment, and the bottom bar that picks them.
 */
class HomeFragment : UIFragment<FragmentHomeBinding>() {

    companion object {
        @JvmStatic
        fun selectTab(fragment: HomeFragment, index: Int) {
            fragment.tabhost?.currentTab = index
        }

        @JvmStatic
        fun switchTab(fragment: HomeFragment, index: Int) = selectTab(fragment, index)

        /** Draws the bottom bar again from the tabs of the helper. */
        @JvmStatic
        fun refreshTabs(fragment: HomeFragment) {
            val tabs = fragment.tabHelper?.tabs ?: return
            fragment.binding.bottomView.setTabs(tabs)
            fragment.binding.bottomView.setSelectedIndex(fragment.binding.tabhost.currentTab)
        }

        /** Shows the reading task's tip over the reading tab. */
        @JvmStatic
        fun showReadingTaskTips(fragment: HomeFragment) {
            fragment.binding.readingTaskTipsView.visibility = View.VISIBLE
        }
    }

    /** The model of the activity the home screen shows in. */
    val hostViewModel: MainViewModel
        get() = ViewModelProvider(requireActivity())[MainViewModel::class.java]

    private var paddingEnabled = false

    /** With padding on, the tab pages end above the bottom bar. */
    fun setPaddingEnabled(enabled: Boolean) {
        paddingEnabled = enabled
        resetPadding()
    }

    fun resetPadding() {
        mBinding?.realtabcontent?.setPadding(0, 0, 0, if (paddingEnabled) getBottomBarHeight() else 0)
    }

    var tabHelper: HomeTabHelper? = null
        private set

    val tabhost: ModifiedFragmentTabHost?
        get() = mBinding?.tabhost

    override fun getLayoutId(): Int = R.layout.fragment_home

    /** The home screen's model, which its camera tab shares. */
    private val homeViewModel by lazy { ViewModelProvider(this, AppViewModelFactory)[WholePageViewModel::class.java] }

    override fun getViewModel(): WholePageViewModel = homeViewModel

    val isFragmentHidden: Boolean get() = isHidden

    /** A picture added to the gallery while the home screen shows may bring up the screenshot prompt once the main queue is idle. */
    private val screenshotObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            Looper.getMainLooper().queue.addIdleHandler(IdleScreenShotHandler(this@HomeFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        requireContext().contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver)
    }

    override fun onPause() {
        requireContext().contentResolver.unregisterContentObserver(screenshotObserver)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the tab a push or a link names (PushUtils' events)
        lifecycleScope.launch { collectHomeIndexFlow(this@HomeFragment) }
    }

    /** Where a push or link asks to go: this page's tab when it shows, else home again with that tab; it is gone once taken. */
    fun openDirection(direction: HomeDirectionArgs) {
        val activity = activity as? NavigationActivity ?: return
        PushUtils.events.resetReplayCache()
        if (view != null && activity.currentFragment() === this) handleDirection(direction)
        else activity.navigate(MainDirections.actionGlobalHomeFragment(direction))
    }

    override fun onViewBound() {
        initTabs()
        // a login (1) may bring the subscription merge offer; a confirmed merge (2) loads the user again
        WholePageViewModel.pageIndex.observe(viewLifecycleOwner, HomeTabObserver(this, 0)::invoke)
        // the user's changes add or take away the plus tab
        UserManager.getUserLiveData().observe(viewLifecycleOwner, HomeTabObserver(this, 3)::invoke)
        // taken once: the home screen shown again on the way back does not repeat it
        (arguments?.getSerializable("homeDirection") as? HomeDirectionArgs)?.let {
            arguments?.remove("homeDirection")
            handleDirection(it)
        }
    }

    /**
     * Opens the tab a navigation to home asks for and leaves that tab what it is to do as a
     * fragment result, which the tab's page takes when it listens.
     */
    fun handleDirection(direction: HomeDirectionArgs) {
        val pages = childFragmentManager
        when (direction) {
            is HomeDirectionArgs.GoToCamera -> {
                selectTab(this, 0)
                pages.setFragmentResult("ARGUMENT_CAMERA_FROM", bundleOf("ARGUMENT_CAMERA_FROM" to direction.from))
            }
            is HomeDirectionArgs.ScanBitmap -> {
                selectTab(this, 0)
                pages.setFragmentResult("ARGUMENT_CAMERA_SCAN", bundleOf("ARGUMENT_CAMERA_SCAN" to direction.imagePath))
            }
            is HomeDirectionArgs.GoToChat -> {
                selectTab(this, 1)
                val content = direction.content ?: direction.ocrResult
                if (content != null) {
                    pages.setFragmentResult(
                        "ARGUMENT_SEND_CONTENT",
                        bundleOf("ARGUMENT_SEND_CONTENT" to content, "ARGUMENT_CHAT_FROM" to direction.from)
                    )
                }
            }
            is HomeDirectionArgs.GoToFind -> selectTab(this, direction.tabIdIndex)
            is HomeDirectionArgs.GoToMine -> selectTab(this, direction.tabIdIndex)
            // The tools are the discover tab's cards; the chat's tool shortcut asks for them.
            is HomeDirectionArgs.GoToTools -> selectPage(DiscoverFragment::class.java)
            is HomeDirectionArgs.GoToReading -> selectPage(ReadingFragment::class.java)
            // Writing is the discover tab's writing card: its chat opens over the home screen.
            is HomeDirectionArgs.GoToWriting -> binding.root.post {
                navigate(WritingChatActionArgs("${CuuidHelper.getAdId()}_${System.currentTimeMillis()}", false))
            }
            else -> Unit
        }
    }

    private fun selectPage(page: Class<out Fragment>) {
        tabHelper?.tabs?.indexOfFirst { it.fragmentClass == page }?.takeIf { it >= 0 }?.let { selectTab(this, it) }
    }

    /** Builds the tabs: the helper's list, one tab host tab and one bottom bar item each. */
    fun initTabs() {
        val context = requireContext()
        val helper = HomeTabHelper(defaultTabs(context))
        tabHelper = helper
        val host = binding.tabhost
        host.setup(context, childFragmentManager, R.id.realtabcontent)
        host.tabs = helper.tabs
        for (tab in helper.tabs) {
            // The bottom bar draws the tab, so the tab host's own indicator stays hidden.
            val indicator = View(context).apply { visibility = View.GONE }
            host.addTab(host.newTabSpec(tab.tabId).setIndicator(indicator))
        }
        host.setOnTabChangedListener(HomeTabChangeListener(helper, this))
        binding.bottomView.setTabs(helper.tabs)
        binding.bottomView.setOnItemClickListener(HomeIntObserver(this, 0))
        binding.bottomView.setSelectedIndex(host.currentTab)
    }

    private fun defaultTabs(context: Context): MutableList<TabItem> = mutableListOf(
        tab(context, MainCameraFragment::class.java, R.string.tab_name_camera, "camera",
            R.drawable.icon_tab_camera_off, R.drawable.icon_tab_camera_on),
        tab(context, MainChatFragment::class.java, R.string.tab_name_chat, "chat",
            R.drawable.icon_tab_chat_off, R.drawable.icon_tab_chat_on),
        tab(context, DiscoverFragment::class.java, R.string.tab_name_discover, "discover",
            R.drawable.icon_tab_discover_off, R.drawable.icon_tab_discover_on),
        // With points on, the mine tab is its points version.
        tab(context, if (AppPreferences.isPointsEnable()) MineFragment4Points::class.java else MineFragment::class.java,
            R.string.mine_title, "mine",
            R.drawable.icon_tab_mine_off, R.drawable.icon_tab_mine_on),
        tab(context, ReadingFragment::class.java, R.string.tools_reading_title, "reading",
            R.drawable.icon_tab_reading_off, R.drawable.icon_tab_reading_on),
    )

    private fun tab(context: Context, page: Class<out Fragment>, label: Int, anim: String, off: Int, on: Int) = TabItem(
        page,
        context.getString(label),
        R.color.home_tab_text,
        "anim/bottom_bar/light/$anim/",
        "anim/bottom_bar/night/$anim/",
        off,
        on,
        off,
        on,
    )

    /** The bottom bar's height; its pages keep their controls above it. */
    fun getBottomBarHeight(): Int = mBinding?.bottomView?.height ?: 0

    /** The child fragment of the current tab. */
    fun getCurrentFragment(): Fragment? =
        tabhost?.currentTabTag?.let { childFragmentManager.findFragmentByTag(it) }
}
