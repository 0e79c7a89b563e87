package com.quadalio.aihomework.ui.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.launch.AppPreferences
import chat.ModelChooseItem
import chat.TextChatViewModel
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.data.network.model.MultiModelConf
import com.quadalio.aihomework.views.ModelSelectPopup
import com.quadalio.aihomework.views.ModelChooserPopup
import com.quadalio.aihomework.core.user.User
import app.user.UserManager
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.chat.independent.TextChatFragment
import com.quadalio.aihomework.ui.subscribe.SubscribeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextChatFragmentTest {

    private fun waitFor(launch: PhoneLaunch, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done()) {
            launch.settle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aQuestionTypedInThePhotoChatInputBarIsAskedAndTheBarCleared() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        activity.navigate(MainDirections.actionTextChatFragment(TextChatViewModel.sessionIdKey, -99999, false))
        launch.settle()
        val chat = activity.currentFragment() as TextChatFragment
        val vm = chat.getViewModel()
        waitFor(launch) { vm.compareEnabled }

        val input = chat.binding.photoChatSendInput
        input.sendMessageInput.setText("name three prime numbers")
        input.ivInputButton.performClick()
        waitFor(launch) { vm.messageManager.getMessageList().any { it.isMine == 0 && it.segment == -1 } && input.sendMessageInput.text.isEmpty() }

        assertEquals(listOf("name three prime numbers"), launch.server.received.filter { it.path == "/mathai/chat/askstream" }.map { it.fields["content"] })
        val answer = vm.messageManager.getMessageList().last { it.isMine == 0 }
        assertEquals(MessageContent.TextMessageContent(launch.server.replyTo("name three prime numbers")), answer.content)
        assertEquals("", input.sendMessageInput.text.toString())
        launch.close()
    }

    @Test
    fun theModelChooserAboveTheInputBarPicksAModelAndAsksASubscriptionForAPremiumOne() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val fast = ModelScene("quick answers", "Fast", 1, null, 1)
        val deep = ModelScene("careful answers", "Deep", 12, null, 2)
        val pro = ModelScene("best answers", "Pro", 52, null, 3)
        AppPreferences.initConfig!!.apply {
            multiModelSwitch = 1
            multiModelConf = MultiModelConf(listOf(pro, deep, fast), null)
        }
        activity.navigate(MainDirections.actionTextChatFragment(TextChatViewModel.sessionIdKey, -99999, false))
        launch.settle()
        val chat = activity.currentFragment() as TextChatFragment
        fun pick(name: String) {
            chat.binding.rvPhotoChatShortcutList.getChildAt(0).performClick()
            val rows = (shadowOf(activity.application).latestPopupWindow.contentView as ViewGroup).children.map { it as TextView }.toList()
            assertEquals(listOf("Fast", "Deep", "Pro"), rows.map { it.text.toString() })
            rows.first { it.text == name }.performClick()
            launch.settle()
        }

        pick("Deep")
        assertEquals(deep, ModelSelectPopup.getSelectedModel())
        assertEquals("Deep", chat.getViewModel().sceneItems.filterIsInstance<ModelChooseItem>().single().title)

        pick("Pro")
        assertTrue(activity.currentFragment() is SubscribeFragment)
        launch.close()
    }

    @Test
    fun theTitleBarCloseMarksTheWandBubbleReadAndLeavesTheChat() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        activity.navigate(MainDirections.actionTextChatFragment(TextChatViewModel.sessionIdKey, -99999, false))
        launch.settle()
        val chat = activity.currentFragment() as TextChatFragment
        assertEquals(View.VISIBLE, chat.binding.ivWandBubble.visibility)

        (chat.binding.ivWandBubble.parent as ViewGroup).getChildAt(1).performClick()
        launch.settle()

        assertTrue(AppPreferences.hasReadBubbleAi)
        assertFalse(activity.currentFragment() is TextChatFragment)
        AppPreferences.hasReadBubbleAi = false
        launch.close()
    }

    /** A user who registered today sees the model guide over the chooser row once, one row a model; a tap closes it. */
    @Test
    fun aUserWhoRegisteredTodaySeesTheModelGuideOnceAndATapClosesIt() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        UserManager.setUser(User(uid = 7L, registerTime = System.currentTimeMillis() / 1000))
        AppPreferences.modelGuideFirst = true
        AppPreferences.initConfig!!.apply {
            multiModelSwitch = 1
            multiModelConf = MultiModelConf(listOf(ModelScene("quick answers", "Fast", 1, null, 1), ModelScene("careful answers", "Deep", 12, null, 2)), null)
        }
        try {
            activity.navigate(MainDirections.actionTextChatFragment(TextChatViewModel.sessionIdKey, -99999, false))
            launch.settleUntil("the model guide") { ModelChooserPopup.currentPopup.get()?.isShowing == true }
            val guide = ModelChooserPopup.currentPopup.get()!!
            assertEquals(2, guide.items.size)
            assertTrue(ModelChooserPopup.guideShown)

            guide.contentView.performClick()
            assertFalse(guide.isShowing)
        } finally {
            ModelChooserPopup.guideShown = false
            AppPreferences.modelGuideFirst = true
            UserManager.setUser(null)
            launch.close()
        }
    }
}
