/*
 * Drives a chat screen whose setup starts when the front-end page reports it is initiated. It
 * fetches up to 20 messages and adds any it gets. If nothing came back and the repository says the
 * chat is not new, it puts three guidance messages at the front. It then consumes cached messages
 * and sends a handleShowFishbone event with show set to 0. The loading state is mirrored inversely
 * into inputEnabled.
 */
package com.quadalio.aihomework.ui.chat

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import app.core.ServiceLocator
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import globals.AppGlobals as AppContextHolder
import app.repository.DbRepository
import org.json.JSONObject
import com.dradenor.nlog.statistics.Statistics
import wh.JsEvent

class WriteChatViewModel(private val dbRepository: DbRepository) : BaseChatViewModel() {
    companion object {

    }

    private var tag = "WriteChatViewModel"

    /**
     * Starts false, so input stays disabled until setLoading(false) is called.
     */
    val inputEnabled = ObservableBoolean(false)

    override fun getLogTag(): String {
        return tag
    }

    /**
     * Builds one text message per tip string, in list order, each for the current chatId with the
     * same fixed arguments; it suspends 5 ms before each one, so the three are not created in the
     * same instant.
     */
    private suspend fun generateGuidanceMessages(): List<Message> {
        // Falls back to the ServiceLocator application when the global context holder is null.
        val context = AppContextHolder.context ?: ServiceLocator.getApplication()
        val messages = mutableListOf<Message>()
        for (resId in listOf(
            R.string.chat_message_write_tip_1,
            R.string.chat_message_write_tip_2,
            R.string.chat_message_write_tip_3
        )) {
            delay(5)
            val textMessageContent = MessageContent.TextMessageContent(
                context.getString(resId)
            )
            messages.add(
                Message.newInstance(
                    1, textMessageContent, -105,
                    "103", chatId, 1, 1, -1
                )
            )
        }
        return messages
    }

    override fun setLoading(loading: Boolean) {
        this.inputEnabled.set(!loading)
    }

    override fun onFEPageInitiated() {
        super.onFEPageInitiated()
        viewModelScope.launch {
            val result = messageManager.fetchMessageList(20)
            Log.e(getLogTag(), "onInitMessageManagerFinished")
            if (result.isNotEmpty()) {
                messageManager.addMessages(result)
            }
            val isNewChat = dbRepository.isNewChat(chatId)
            // Guidance is added only when the fetch returned nothing and isNewChat is false, with
            // addToFirst so the tips lead the list.
            if (!isNewChat && result.isEmpty()) {
                val guidanceMessages = generateGuidanceMessages()
                messageManager.addMessages(
                    messages = guidanceMessages,
                    statusTo = -1,
                    addToFirst = true,
                    syncDb = true
                )
            }
            // Runs only after the fetch and the optional guidance step have finished in this
            // coroutine.
            messageManager.consumeCacheMessengers()
            // The page event is sent on the main thread.
            withContext(Dispatchers.Main) {
                val data = JSONObject()
                data.put("show", 0)
                this@WriteChatViewModel.sendEvent(JsEvent(type = "handleShowFishbone", data = data))
            }
        }

    }
    fun onBackClick(view: View) {
        navigateBack()
        Statistics.onNlogStatEvent("HF8_025")
    }
}
