package app.chat

import android.os.Looper
import app.command.ScriptCallAction
import app.launch.AppPreferences
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.network.model.ChatLimitConfig
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.standin.StandInServerRule
import com.quadalio.aihomework.ui.videoanswer.VideoAnswerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseChatViewModelTest {
    @get:Rule
    val rule = StandInServerRule()

    /** Runs [block] on the main thread, as the chat page calls the view model, turning the main looper (and its clock) until it ends. */
    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun sentQuestionIsStreamedToThePage() {
        val vm = VideoAnswerViewModel().apply { chatSessionId = "chat-1"; sceneId = "91" }
        onMain {
            vm.initialize()
            vm.sendInputText(JSONObject().put("text", "solve 2x = 8"))
        }
        shadowOf(Looper.getMainLooper()).idle()

        val calls = vm.takeActions().filterIsInstance<ScriptCallAction>()
        val asked = (calls.first { it.functionName == "addMessages" }.params["messages"] as List<*>).first() as Message
        assertEquals(MessageContent.TextMessageContent("solve 2x = 8"), asked.content)
        val answer = calls.last { it.functionName == "updateMessage" }.params["message"] as Message
        assertEquals(-1, answer.segment)
        assertEquals(MessageContent.TextMessageContent(rule.server.replyTo("solve 2x = 8")), answer.content)
    }

    @After
    fun tearDown() = AppPreferences.setInitConfig(null)

    @Test
    fun freeUserOverTheDailyChatLimitIsHeldBack() {
        // no chat of an earlier test in this process is counted for today
        AppPreferences.stuckPointChatLimitData = ""
        AppPreferences.setInitConfig(InitConfigResponse().apply {
            subscribePortalSwitch = 1
            chatLimitConfig = ChatLimitConfig(chatLimitSwitch = 1, chatLimitCount = 1)
        })
        val vm = VideoAnswerViewModel().apply { chatSessionId = "chat-2"; sceneId = "91" }
        onMain {
            vm.initialize()
            for (n in 1..3) vm.handleSendCalculatorMessage(JSONObject().put("text", "sum $n"))
        }
        // the day's first use starts the record uncounted, the second counts 1 of 1, the third is held back
        assertEquals(listOf("sum 1", "sum 2"), rule.server.received.filter { it.path == "/mathai/chat/askstream" }.map { it.fields["content"] })
    }
}
