/*
 * A view model for the casual writing chat page, built on BaseChatViewModel. openChat stores the
 * session and scene ids. Later, onChatReady loads up to 20 stored messages, or builds two prompt
 * messages from string resources when there are none. It then hands the messages to
 * messageManager, flushes the cached messages and clears the loading flag on the main thread.
 * Meanwhile, onVisible keeps loading set while the page is hidden.
 */
package writing.chat

import app.launch.ActivityTracker
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.chat.BaseChatViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.KeyboardLogUtil
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.DbRepository

class CasualWritingChatViewModel(
    dbRepository: DbRepository
) : BaseChatViewModel() {

    val TAG = "CasualWritingChatViewModel"
    val PAGE_TYPE = "aiWriting"
    override fun getLogTag() = TAG

    override fun getChatPageFrom() = PAGE_TYPE

    val loading = ObservableBoolean(false)

    /** The writing session [sessionId] of scene [sceneId]; it starts with its screen, then its history or its prompts come. */
    fun openChat(sessionId: String, sceneId: String) {
        // buildPromptMessages stamps this chatSessionId on each prompt, so openChat needs to run
        // before onChatReady.
        chatSessionId = sessionId
        this.sceneId = sceneId
    }

    override fun onVisible(visible: Boolean) {
        // A hidden page sets loading to true and a visible page sets it to false; onChatReady also
        // clears it when loading ends.
        loading.set(!visible)
    }

    override fun onChatReady() {
        viewModelScope.launch {
            // 从历史记录中恢复
            val messages = messageManager.fetchMessageList(20)
            KeyboardLogUtil.e(TAG, "onInitMessageManagerFinished")
            if (messages.isNotEmpty()) {
                messageManager.addMessages(messages)
            } else {
                // 构造提示文本添加进列表
                val promptMessages = buildPromptMessages()
                messageManager.addMessages(promptMessages, -1, true, true)
            }
            // This runs after either branch, so cached messages are flushed once the history or
            // the prompts are in the list.
            messageManager.consumeCacheMessengers()

            // The ObservableBoolean is set on the main thread.
            withContext(Dispatchers.Main) {
                loading.set(false)
            }
        }
    }

    // 构造提示文本消息
    private suspend fun buildPromptMessages(): List<Message> {
        // With no resumed activity, the strings are read from the application context.
        val context = ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext
        return listOf(
            R.string.casual_writing_chat_prompt_1,
            R.string.casual_writing_chat_prompt_2
        ).map { id ->
            delay(5L)
            val text = context.getString(id)
            val promptContent = MessageContent.TextMessageContent(text)
            Message.newInstance(1, promptContent, -105, "103", chatSessionId, 1, 1, -1)
        }
    }

}
