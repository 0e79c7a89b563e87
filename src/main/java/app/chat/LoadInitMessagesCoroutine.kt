/*
 * Builds the chat's opening message list in one of three cases: stored history exists, the user
 * cleared the conversation earlier, or the user is new and gets the guide messages. In each case
 * the welcome message is added unless the init config's regionCategory is "1"; a null config still
 * adds it. The list is written through messageManager on the IO dispatcher. After that the fish
 * bone is shown on the main thread, and the cached messages are consumed last.
 */
package app.chat

import app.launch.AppPreferences
import com.quadalio.aihomework.data.database.Message
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import chat.ChatViewModel
import chat.FishBone

/**
 * Fills the message list when the chat starts.
 */
suspend fun ChatViewModel.initMessagesCoroutine() {
    // 检查是否有历史消息
    val messages = messageManager.fetchMessageList(8)
    // For history, the welcome message goes at the end unless the last message's category is -111
    // or -110. For example, a last category of -110 adds no welcome.
    if (messages.isNotEmpty()) { // 有历史消息
        // Appending to this new list leaves the fetched list as it was.
        val messageList = ArrayList<Message>(messages)
        // 欢迎消息
        if (AppPreferences.initConfig?.regionCategory != "1" &&
            messages.lastOrNull()?.category !in arrayListOf(-111, -110)
        ) {
            messageList.add(ChatViewModel.createWelcomeMessage(this))
        }
        withContext(Dispatchers.IO) {
            messageManager.setMessages(messageList)
        }
    } else {
        // 添加欢迎语、功能区消息
        if (AppPreferences.lastClearMessageTimestamp > 0L) { // 用户清空会话
            val list = arrayListOf<Message>().apply {
                // After a clear, the function navigation message comes first and the welcome
                // message follows it.
                add(ChatViewModel.createFunctionNaviMessage(this@initMessagesCoroutine, 0))
                if (AppPreferences.initConfig?.regionCategory != "1") {
                    add(ChatViewModel.createWelcomeMessage(this@initMessagesCoroutine))
                }
            }
            withContext(Dispatchers.IO) {
                messageManager.addMessages(
                    list
                )
            }
        } else { // 新用户
            val list = arrayListOf<Message>().apply {
                addAll(ChatViewModel.fetchGuideMessages(this@initMessagesCoroutine))

                if (AppPreferences.initConfig?.regionCategory != "1") {
                    val msg = ChatViewModel.createWelcomeMessage(this@initMessagesCoroutine)

                    // Places the welcome message second, between the first and second cards, with
                    // timestamps one apart, e.g. 100, 101, 102. This assumes loadCardMessages
                    // returned at least one item; the second card is shifted only when present.
                    if (this.size > 0) {
                        msg.timestamp = this[0].timestamp + 1
                        if (this.size > 1) this[1].timestamp = msg.timestamp + 1
                        this.add(1, msg)
                    }

                    // This reports "1" only when the navigation bar flag was already set. The flag
                    // is set just after the report, so only the first welcome on this path reports
                    // "0".
                    Statistics.onNlogStatEvent(
                        "GUB_106",
                        "isFirst1",
                        if (AppPreferences.hasShowedFuncNaviBar) "1" else "0"
                    )

                    AppPreferences.hasShowedFuncNaviBar = true
                }
            }

            withContext(Dispatchers.IO) {
                messageManager.addMessages(
                    list
                )
            }
            // This event is logged only on the new-user path, after the guide list is stored.
            Statistics.onNlogStatEvent("GUB_002")
        }
    }

    LogUtil2.log(getLogTag(), "onInitMessageManagerFinished")
    // 显示鱼骨
    withContext(Dispatchers.Main) {
        // This runs on every path, only after the IO write above has finished.
        updateFishBone(FishBone.Show)
    }

    // 消费处理缓存的消息
    messageManager.consumeCacheMessengers()
}
