/*
 * Sets up an essay or outline chat from the view model's direction arguments. It first sends a
 * handleShowFishbone script action with show 0, then sets vm.type and, by type, either sends a new
 * writing card, restores up to 20 stored messages, or copies a stored message and sends a chase
 * request. Cached messenger events are consumed at the end on every path.
 */
package writing.chat

import app.chat.LogUtil2
import app.core.ServiceLocator
import app.command.ScriptCallAction
import app.repository.queryMessageByLocalId
import app.hybrid.GradeCardStats
import com.quadalio.aihomework.core.message.MessengerEvent
import org.json.JSONObject
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun WriteEssayInitCoroutine(vm: WriteEssayOrOutlineChatViewModel) {
    // The page's loading look goes first, on the main thread, before any message loading.
    withContext(Dispatchers.Main) {
        vm.emitState(ScriptCallAction("handleShowFishbone", JSONObject().put("show", 0)))
    }
    // With no direction arguments, nothing is loaded or sent and only the cache is consumed.
    val args = vm.directionArgs
    if (args != null) {
        // EssayCardMessageInserter reads this vm.type to pick its status and category values.
        vm.type = args.type
        val type = args.type
        // Types other than the three handled below set vm.type but neither load nor send anything.
        when {
            // 写作文、写提纲
            type == "outline" || type == "essay" -> {
                if (args.isCreateNew) {
                    val requirement = args.requirement
                    val citation = args.citation
                    val localId = args.localId
                    val outlineContent = args.outlineContent
                    // The launch returns at once, so consumeCacheMessengers can run before the
                    // card is sent.
                    vm.viewModelScope.launch {
                        SendWritingCardCoroutine(
                            vm,
                            type,
                            requirement,
                            citation,
                            localId,
                            outlineContent
                        )
                    }
                } else {
                    // An empty fetch adds nothing to the list.
                    val list = vm.messageManager.fetchMessageList(20)
                    LogUtil2.log("WriteEssayOrOutlineChatViewModel", "onInitMessageManagerFinished")
                    if (list.isNotEmpty()) {
                        vm.messageManager.addMessages(list)
                    }
                }
            }

            type == "outlineToEssay" -> {
                if (!args.isCreateNew) {
                    val list = vm.messageManager.fetchMessageList(20)
                    LogUtil2.log("WriteEssayOrOutlineChatViewModel", "onInitMessageManagerFinished")
                    if (list.isNotEmpty()) {
                        vm.messageManager.addMessages(list)
                    }
                } else {
                    // The lookup runs on the IO dispatcher; when no message matches localId,
                    // nothing is added or sent.
                    val message = withContext(Dispatchers.IO) {
                        vm.repository.queryMessageByLocalId(args.localId)
                    }
                    if (message != null) {
                        // Copies the stored message's fields into a new message with -8100 as
                        // first argument, bound to this view model's session and user ids.
                        val askMessage = Message.newInstance(
                            -8100,
                            message.content,
                            message.category,
                            vm.chatSessionId,
                            vm.userId,
                            message.status,
                            message.renderFinished,
                            message.segment
                        )
                        // The copy is added before the chase request goes out, with the same -1
                        // and true arguments the card insertion uses.
                        vm.messageManager.addMessages(listOf(askMessage), -1, true)
                        val text = ServiceLocator.appContext.getString(R.string.write_essay_menu_title_outline_to_essay)
                        // The chase text is the outline-to-essay menu title, linked to the stored
                        // message's server id, with events passed to GradeCardStats(2, null).
                        vm.messageManager.sendTextChaseMessage(
                            text,
                            args.chaseMsgId,
                            args.category,
                            args.chaseType,
                            true,
                            message.svrId,
                            GradeCardStats(2, null) as suspend (MessengerEvent) -> Unit
                        )
                    }
                }
            }
        }
    }
    // Reached on every path, including when no direction arguments exist.
    vm.messageManager.consumeCacheMessengers()
}
