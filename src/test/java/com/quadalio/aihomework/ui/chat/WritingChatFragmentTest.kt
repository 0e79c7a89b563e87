package com.quadalio.aihomework.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.EssayTemplate
import chat.WritingRequirementsPopup
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import com.quadalio.aihomework.ui.discover.DiscoverFragment
import com.quadalio.aihomework.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WritingChatFragmentTest {

    private fun waitFor(launch: PhoneLaunch, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done()) {
            launch.settle()
            Thread.sleep(50)
        }
    }

    /** Opens the writing chat from the discover tab's AI writing card, once it has greeted. */
    private fun openWritingChat(launch: PhoneLaunch): WritingChatFragment {
        val activity = launch.top as MainActivity
        val home = activity.homeFragment()!!
        HomeFragment.selectTab(home, 2)
        launch.settle()
        (home.getCurrentFragment() as DiscoverFragment).binding.aiWriteCard.performClick()
        launch.settle()
        val chat = activity.currentFragment() as WritingChatFragment
        waitFor(launch) { chat.getViewModel().compareEnabled && chat.getViewModel().messageManager.getMessageList().isNotEmpty() }
        return chat
    }

    /** The discover tab's AI writing card opens the writing chat, which greets; a writing request is asked and its text streams in. */
    @Test
    fun theAiWritingCardOpensTheWritingChatWhichAsks() {
        val launch = PhoneLaunch().run()
        val chat = openWritingChat(launch)
        val vm = chat.getViewModel()
        assertEquals(vm.greetingMessages, vm.messageManager.getMessageList().map { (it.content as MessageContent.TextMessageContent).text })

        val input = chat.binding.photoChatSendInput
        input.sendMessageInput.setText("a poem about rain")
        input.ivInputButton.performClick()
        waitFor(launch) { vm.messageManager.getMessageList().any { it.isMine == 0 && it.segment == -1 && it.type == -100002 } && vm.messageManager.sendFinished() }

        assertEquals(listOf("a poem about rain"), launch.server.received.filter { it.path == "/mathai/chat/askstream" }.map { it.fields["content"] })
        val answer = vm.messageManager.getMessageList().last { it.isMine == 0 }
        assertEquals(MessageContent.TextMessageContent(launch.server.replyTo("a poem about rain")), answer.content)

        // a question typed while the next answer streams (held here until its wait runs out) stays in the input when it ends
        launch.server.streamStops = true
        input.sendMessageInput.setText("a poem about snow")
        input.ivInputButton.performClick()
        waitFor(launch) { input.sendMessageInput.text.isEmpty() }
        assertEquals(false, vm.messageManager.sendFinished())
        input.sendMessageInput.setText("a poem about sun")
        waitFor(launch) { vm.messageManager.sendFinished() }
        launch.settle()
        assertEquals("a poem about sun", input.sendMessageInput.text.toString())
        launch.close()
    }

    /**
     * A writing template tapped in the row above the input opens the requirement bar with its requirements, and the
     * input takes its hint; an option picked for a requirement goes out with the writing request, which empties the
     * input and shuts the bar.
     */
    @Test
    fun aTappedTemplateShowsItsRequirementsWhoseOptionGoesWithTheRequest() {
        val launch = PhoneLaunch().run()
        val chat = openWritingChat(launch)
        val input = chat.binding.photoChatSendInput

        chat.binding.rvPhotoChatShortcutList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        launch.settle()

        assertEquals(EssayTemplate.INSTANCE.hint.resolveText(chat.resources), input.sendMessageInput.hint)
        val bar = chat.requirementBinding!!
        assertEquals(View.VISIBLE, bar.root.visibility)
        fun row(i: Int) = bar.rvRequirementList.findViewHolderForAdapterPosition(i)!!.itemView as TextView
        assertEquals(listOf("Grade", "Length"), (0..1).map { row(it).text.toString() })

        row(0).performClick()
        launch.settle()
        val options = WritingRequirementsPopup.currentPopup.get()!!.contentView as RecyclerView
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        launch.settle()
        assertEquals("Grade: High School", row(0).text.toString())

        input.sendMessageInput.setText("a rainy day")
        input.ivInputButton.performClick()
        waitFor(launch) { launch.server.received.any { it.path == "/mathai/chat/askstream" } }

        assertEquals("Help me write an essay.\nGrade: High School\na rainy day",
            launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields["content"])
        assertEquals("", input.sendMessageInput.text.toString())
        assertEquals(View.GONE, bar.root.visibility)
        launch.close()
    }
}
