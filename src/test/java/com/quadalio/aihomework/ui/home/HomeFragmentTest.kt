package com.quadalio.aihomework.ui.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import android.widget.TextView
import app.camera5.MainCameraFragment
import app.chat.MainChatFragment
import app.navigation.action.HomeActionArgs
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import com.quadalio.aihomework.ui.discover.DiscoverFragment
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.ui.reading.ReadingFragment
import app.dialogs.MergeConfirmDialog
import app.dorvebex.DorveBex
import app.home.screenshot.WholePageViewModel
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.core.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeShowsItsTabsAndATapOnTheBarChangesThePage() {
        val launch = PhoneLaunch().run()
        val home = (launch.top as MainActivity).homeFragment()!!
        val bar = home.binding.bottomView
        val labels = (0 until bar.childCount).map { ((bar.getChildAt(it) as LinearLayout).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("Camera", "Chat", "Discover", "Mine", "Reading"), labels)
        val first = home.getCurrentFragment()!!

        bar.getChildAt(1).performClick()
        launch.settle()

        assertEquals("Chat", home.tabhost!!.currentTabTag)
        assertEquals("Chat", home.getCurrentFragment()!!.tag)
        assertTrue(first.isHidden)
        assertTrue(bar.getChildAt(1).isSelected)
        // the bar takes the page's background: plain on the chat, the camera's own on the camera tab
        assertEquals(launch.top.getColor(R.color.new_bg_light_color), (bar.background as ColorDrawable).color)
        bar.getChildAt(0).performClick()
        launch.settle()
        assertEquals(Color.TRANSPARENT, (bar.background as ColorDrawable).color)

        // each tab shows its own page
        val pages = (0 until bar.childCount).map {
            bar.getChildAt(it).performClick()
            launch.settle()
            home.getCurrentFragment()!!.javaClass
        }
        assertEquals(listOf(MainCameraFragment::class.java, MainChatFragment::class.java, DiscoverFragment::class.java,
            MineFragment::class.java, ReadingFragment::class.java), pages)
    }

    @Test
    fun aNavigationToHomeOpensTheTabItNamesAndLeavesTheChatItsContent() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        activity.navigate(MainDirections.actionGlobalHomeFragment(HomeDirectionArgs.GoToMine(tabIdIndex = 3)))
        launch.settle()
        assertEquals("Mine", activity.homeFragment()!!.tabhost!!.currentTabTag)
        // the chat's tool shortcut opens the tools, the discover tab
        activity.navigate(HomeActionArgs(HomeDirectionArgs.GoToTools(2)))
        launch.settle()
        assertTrue(activity.homeFragment()!!.getCurrentFragment() is DiscoverFragment)
        activity.navigate(HomeActionArgs(HomeDirectionArgs.GoToReading()))
        launch.settle()
        assertTrue(activity.homeFragment()!!.getCurrentFragment() is ReadingFragment)
        // the chat's writing shortcut opens the writing chat; back, the home screen does not open it again
        activity.navigate(HomeActionArgs(HomeDirectionArgs.GoToWriting()))
        launch.settle()
        assertTrue(activity.currentFragment() is WritingChatFragment)
        activity.onBackPressed()
        launch.settle()
        assertTrue(activity.currentFragment() is HomeFragment)

        val question = HomeDirectionArgs.GoToChat.Content.InputText("What is 2 + 2?")
        activity.navigate(MainDirections.actionGlobalHomeFragment(HomeDirectionArgs.GoToChat(content = question, from = 2)))
        launch.settle()
        val home = activity.homeFragment()!!
        assertEquals("Chat", home.tabhost!!.currentTabTag)
        // the Chat tab takes the content and asks it
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && launch.server.received.none { it.path == "/mathai/chat/askstream" }) {
            launch.settle()
            Thread.sleep(50)
        }
        assertEquals(listOf("What is 2 + 2?"), launch.server.received.filter { it.path == "/mathai/chat/askstream" }.map { it.fields["content"] })
        launch.close()
    }

    private fun signIn(user: User?) {
        UserManager.setUser(user)
        UserManager.getUserLiveData().value = user
    }

    /** The Chat tab's page outlives a crash of its render process: a new web view takes the old one's place and loads the chat page again. */
    @Test
    fun theChatPageComesBackAfterARenderCrash() {
        val launch = PhoneLaunch().run()
        val home = (launch.top as MainActivity).homeFragment()!!
        home.binding.bottomView.getChildAt(1).performClick()
        launch.settle()
        val chat = home.getCurrentFragment() as MainChatFragment
        val crashed = chat.webView!!
        val system = crashed.systemWebView
        org.robolectric.Shadows.shadowOf(system).webViewClient.onRenderProcessGone(system, null)
        launch.settleUntil("a new chat web view") { chat.webView !== crashed }
        val fresh = chat.webView!!
        assertTrue(fresh.parent === chat.binding.flChatWrapper)
        assertTrue(crashed.parent == null)
        assertTrue(fresh.isCatchCrashNewOne)
        assertTrue(org.robolectric.Shadows.shadowOf(fresh.systemWebView).lastLoadedUrl.orEmpty().isNotEmpty())
        launch.close()
    }

    /** After a login, a user whose subscription can be merged is offered the merge; confirming it closes the offer. */
    @Test
    fun aLoginOffersTheSubscriptionMerge() {
        val launch = PhoneLaunch().run()
        val enabled = SubscribeManager.isSubscribeEnable()
        try {
            SubscribeManager.setSubscribeReadOnly(true)
            signIn(User(uid = 7, uname = "pupil", vipCanMerge = true))
            WholePageViewModel.pageIndex.value = 1
            val activity = launch.top as MainActivity
            launch.settleUntil("the merge offer") {
                activity.supportFragmentManager.fragments.any { it is MergeConfirmDialog }
            }
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MergeConfirmDialog>().single()
            dialog.requireView().findViewById<android.view.View>(R.id.confirm_button)!!.performClick()
            launch.settle()
            assertTrue(activity.supportFragmentManager.fragments.none { it is MergeConfirmDialog })
            assertEquals(2, WholePageViewModel.pageIndex.value)
        } finally {
            SubscribeManager.setSubscribeReadOnly(enabled)
            WholePageViewModel.pageIndex.value = 0
            DorveBex.dialogFragment = null
            signIn(null)
            launch.close()
        }
    }
}
