/*
 * The view model of the writing-helper chat. It lists seven writing templates as scene items, and
 * picking one expands it, puts its requirement options into selectedItems and emits a
 * ChatFragmentAction. clearSelection undoes this and is run before each new pick. requirementOf
 * then turns the picked template, the chosen options and the user's input into one request text.
 * The history session takes its title from the user's last text message, and updated replies
 * without an error are retyped before the base class builds the event.
 */
package chat

import android.view.View
import androidx.lifecycle.viewModelScope
import app.chat.LogUtil2
import app.command.ChatFragmentAction
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.repository.DbRepository
import app.repository.NetworkRepository
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import app.command.ScriptCallAction as WebCallEvent
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.MergeObservableList
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import kotlinx.coroutines.launch

class WritingChatViewModel(
    networkSvc: NetworkRepository,
    dbRepository: DbRepository
) : SceneChatViewModel(networkSvc, dbRepository) {
    /**
     * Holds the options of the selected template; it is emptied by clearSelection and refilled by
     * selectItem.
     */
    val selectedItems  = MergeObservableList<Any>()

    val greetingMessages = arrayListOf(
        "Hi as a writing Helper on any topic, tell me what you want to write."
    )

    /**
     * Inserted into sceneItems in this order by init.
     */
    val features = arrayListOf<WritingTemplate>(
        ArticleTemplate.INSTANCE, EssayTemplate.INSTANCE, EmailTemplate.INSTANCE, ApplicationTemplate.INSTANCE,
        MessageReplyTemplate.INSTANCE, PlanTemplate.INSTANCE, SocialPostTemplate.INSTANCE
    )
    /**
     * Only selectItem and clearSelection change this value.
     */
    var selectedItem: WritingTemplate? = null
        private set

    init {
        pageTitle.set("AI Writing")
        sceneItems.insertList(features)
    }

    companion object {
        private const val PAGE_FROM = "aiWriting"
    }

    override fun getLogTag(): String = "WritingChatViewModel"

    override fun getChatPageFrom(): String  = PAGE_FROM

    override fun getSceneCode(): String  = "122"

    override fun onReady() {
        // The greeting is added in a coroutine on viewModelScope once the view model is ready.
        viewModelScope.launch { addGreetingMessages(this@WritingChatViewModel) }
    }

    override fun createHistorySession(): HistorySession {
        val now = System.currentTimeMillis()
        // The title is the text of the user's last message when it is a text message, otherwise an
        // empty string; the created and updated times are the same value.
        return HistorySession(
            chatSessionId, -25000,
            messageManager.findLastMessageSafely({ it.isMine == 1 })
                ?.takeIf { it.content is MessageContent.TextMessageContent }
                ?.let { (it.content as MessageContent.TextMessageContent).text }
                ?: "", null, userId, now, now, null
        )
    }

    override fun buildMessageUpdatedEvent(event: MessageListChangedEvent.Updated): WebCallEvent {
        LogUtil2.log(getLogTag(), "handleMessageUpdated time: ${System.currentTimeMillis()}, message: ${event.message}")
        // Only messages that are not the user's own and that carry no error get the new type.
        if (event.message.isMine == 0 && event.message.error == 0) {
            event.message.type = -100002
        }
        return super.buildMessageUpdatedEvent(event)
    }

    override fun onSceneClicked(view: View, item: WritingItem) {
        // The cast throws if the clicked item is not a WritingTemplate; the same holds for
        // onItemClick.
        selectItem(item as WritingTemplate)
    }

    fun onItemClick(view: View, item: Any) {
        selectItem(item as WritingTemplate)
    }

    fun clearSelection() {
        // With nothing selected, only selectedItems is cleared.
        selectedItem?.setExpanded(false)
        // Each option must be a WritingChatOptionRequirementRvItem, or the cast throws.
        selectedItem?.getOptions()?.forEach { (it as WritingChatOptionRequirementRvItem).clearSelectedOption() }
        selectedItem  = null
        selectedItems .clear()

    }

    /** The requirement bar's close: the template picked is let go and the bar shuts. */
    fun onRequirementCancelClick() {
        clearSelection()
        emitState(object : UiAction(), FragmentAction {
            override fun apply(fragment: BaseBindingFragment<*>) {
                (fragment as? WritingChatFragment)?.closeRequirement()
            }
        })
    }

    /**
     * The writing request for [input] under the template picked: what the template helps to write, each
     * requirement given an option, and the input; null with no template picked.
     */
    fun requirementOf(input: String): String? {
        val template = selectedItem ?: return null
        val picked = template.getOptions().map { it as WritingChatOptionRequirementRvItem }
            .mapNotNull { requirement -> requirement.selectedOption?.let { "${requirement.name}: $it" } }
        return (listOf(template.getDescription().resolveText(ServiceLocator.appContext.resources).toString()) + picked + input)
            .joinToString("\n")
    }

    fun selectItem(template: WritingTemplate) {
        // Clearing first collapses the previous template and resets its chosen options, and
        // picking the same template again also resets its options.
        clearSelection()
        template.setExpanded(true)
        selectedItem = template
        selectedItems .insertList(template.getOptions())
        // The action is emitted before the selected flags on sceneItems are updated.
        emitState(ChatFragmentAction(template))
        // Marks only the chosen template as selected and clears the others; any item that is not a
        // WritingTemplate throws here.
        sceneItems.forEach { (it as WritingTemplate).setSelected(it === template) }
    }
}
