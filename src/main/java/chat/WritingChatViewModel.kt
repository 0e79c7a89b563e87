package chat

import android.view.View
import androidx.lifecycle.viewModelScope
import app.chat.LogUtil2
import app.command.ChatCommand
import app.command.ChatFragmentAction
import app.repository.DbRepository
import app.repository.NetworkRepository
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.MergeObservableList
import kotlinx.coroutines.launch

class WritingChatViewModel(
    networkSvc: NetworkRepository,
    dbRepository: DbRepository
) : SceneChatViewModel(networkSvc, dbRepository) {
    private val selectedItems  = MergeObservableList<Any>()

    val greetingMessages = arrayListOf(
        "Hi as a writing Helper on any topic, tell me what you want to write."
    )

    val features = arrayListOf<WritingTemplate>(
        ArticleTemplate, EssayTemplate, EmailTemplate, ApplicationTemplate,
        MessageReplyTemplate, PlanTemplate, SocialPostTemplate
    )
    private var selectedItem: WritingTemplate? = null

    init {
        // Runs during construction, before onReady, so the scene list is filled before the page is
        // ready.
        inputText.logMessage("AI Writing")
        sceneItems.insertList(features)
    }

    companion object {
        private val router = Vcard(4, 0)
    }

    override fun getLogTag(): String = "WritingChatViewModel"

    override fun getChatPageFrom(): String  = router.pageFrom()

    override fun getSceneCode(): String  = "122"

    override fun onReady() {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { AddMessagesCoroutine(this@WritingChatViewModel).invoke() }
    }

    override fun createHistorySession(): HistorySession {
        val now = System.currentTimeMillis()
        // Title is the text of the user's last message, or empty when there is none or it is not
        // text; created and updated times share one clock reading.
        return HistorySession(
            userId, -25000,
            getMessageManager().findLastMessageSafely(HttpUtil.IS_MINE_FILTER)
                ?.takeIf { it.content is MessageContent.TextMessageContent }
                ?.let { (it.content as MessageContent.TextMessageContent).text }
                ?: "", null, scene, now, now, null
        )
    }

    override fun updateSessionTimestamp(
        session: HistorySession,
        message: Message
    ) {
        super.updateSessionTimestamp(session, message)
        // After the base update, the subtitle becomes the text of the last message not sent by the
        // user, or empty when no such text message exists.
        session.subTitle = getMessageManager().findLastMessageSafely(HttpUtil.IS_NOT_MINE_FILTER)
            ?.takeIf { it.content is MessageContent.TextMessageContent }?.let {
                (it.content as MessageContent.TextMessageContent).text
            } ?: ""
    }

    override fun handleMessageUpdated(event: MessageListChangedEvent.Updated): ChatCommand? {
        LogUtil2.log(getLogTag(), "handleMessageUpdated time: ${System.currentTimeMillis()}, message: ${event.message}")
        // Only error-free replies not sent by the user get their type changed before the base
        // handling sees them.
        if (event.message.isMine == 0 && event.message.error == 0) {
            event.message.type = -100002
        }
        return super.handleMessageUpdated(event)
    }

    override suspend fun sendChaseText(
        input: String,
        outlineMsgId: String,
        responseCount:Int,
        refId: Int,
        text: String
    ): Message=
    getMessageManager().sendOutlineToEssayChaseMessage(input,
        outlineMsgId,
        responseCount,
        refId,
        true,
        text,
        chatParams,
        ItemClickCallback()
    )

    override fun onSceneClicked(view: View, item: WritingItem) {
        selectItem(item as WritingTemplate)
    }

    override fun onItemClick(view: View, item: Any) {
        selectItem(item as WritingTemplate)
    }

    /**
     * Collapses the current template, clears its chosen options and empties the option list; safe
     * to call with nothing selected.
     */
    fun clearSelection() {
        selectedItem?.setExpanded(false)
        selectedItem?.getOptions()?.forEach { it.clearSelectedOption() }
        selectedItem  = null
        selectedItems .clear()

    }

    /**
     * Clearing first keeps options from a previous template out of selectedItems.
     */
    fun selectItem(template: WritingTemplate) {
        clearSelection()
        template.setExpanded(true)
        selectedItem = template
        selectedItems .insertList(template.getOptions())
        sendAction(ChatFragmentAction(template))
        // Marks every scene item as selected, not only the chosen template; any item that is not a
        // WritingTemplate throws here.
        sceneItems.forEach { (it as WritingTemplate).setSelected(true) }
    }
}
