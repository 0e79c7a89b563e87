/*
 * Chat view model for essay and outline writing that adjusts how messages are rendered and
 * updated. When a newly created essay finishes rendering, its last message is copied into the main
 * chat once per view model. A status-2 update to the first message is swapped for a localized
 * correction text. A session id is built lazily and then cached.
 */
package writing.chat

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.chat.BaseChatViewModel
import app.chat.LogUtil2
import app.command.ScriptCallAction
import app.core.ServiceLocator
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.user.UserManager
import com.dradenor.adid.Md5Utils.md5
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

class WriteEssayOrOutlineChatViewModel(
        networkSvc: NetworkRepository,
        private val dbRepository: DbRepository
) : BaseChatViewModel() {

    var directionArgs: WriteEssayChatDirectionArgs? = null
    var outlineTitle = ""
    private var sessionId = ""
    var draftText = ""
    /**
     * Starts false; setLoading stores the inverse of its flag, so loading disables input.
     */
    private val inputEnabled = ObservableBoolean(false)
    /**
     * Guards the single copy into the main chat. It is set before the main chat manager is looked
     * up, so if that lookup is null the copy is never retried.
     */
    private var mainChatSynced = false

    /** The kind of writing ("essay", "outline", "outlineToEssay") and the database it reads a source outline from. */
    var type = ""
    val repository = dbRepository

    /**
     * Reports the outline title as the page origin; it is empty until a caller assigns it.
     */
    override fun getChatPageFrom(): String = outlineTitle

    override fun getLogTag(): String = "WriteEssayOrOutlineChatViewModel"

    override suspend fun handleMessageRenderFinished(json: JSONObject): JSONObject {

        // The base result is returned unchanged; the main-chat copy below is only a side effect.
        val resJson = super.handleMessageRenderFinished(json)

        // A newly created essay copies its last message into the main chat once
        if (directionArgs?.isCreateNew == true) {
            messageManager.getMessageList().lastOrNull()?.let { message ->
                if (!mainChatSynced) {
                    mainChatSynced = true
                    MessageManageFactory.getMainChatMessageManager()?.let { mainChatMessageManager ->
                        ServiceLocator.appScope.launch(Dispatchers.IO) {
                            mainChatMessageManager.addMessages(listOf(message))
                        }
                    }
                }
            }
        }

        return resJson
    }

    fun setLoading(isLoading: Boolean) {
        inputEnabled.set(!isLoading)
    }

    override fun onChatReady() {
        // Launched in viewModelScope, so initialization is cancelled along with the view model.
        viewModelScope.launch { WriteEssayInitCoroutine(this@WriteEssayOrOutlineChatViewModel) }
    }

    override fun buildMessageUpdatedEvent(msgUpEvent: MessageListChangedEvent.Updated): ScriptCallAction {
        LogUtil2.log(getLogTag(), "handleMessageUpdated time: ${System.currentTimeMillis()}, message: ${msgUpEvent.message}")

        // Only applies when the update has status 2 and its localId matches the first listed
        // message.
        if (msgUpEvent.message.status == 2) {
            if (messageManager.messageList.firstOrNull()?.localId == msgUpEvent.message.localId) {
                val message = Message.clone(msgUpEvent.message).apply {
                    content = MessageContent.TextMessageContent(ServiceLocator.appContext.getString(R.string.write_correction_chat_text))
                }
                val msgJson = JSONObject()
                msgJson.put("message", message)
                val msgAction = ScriptCallAction("updateMessage", msgJson)
                return (msgAction)
            }
        }
        return super.buildMessageUpdatedEvent(msgUpEvent)
    }

    fun getSessionId(sceneId: String): String {
        // Without directionArgs, this returns "" and caches nothing; once an id is built, later
        // sceneIds are ignored.
        if (sessionId.isNullOrBlank() && directionArgs != null) {
            var uid = UserManager.getUidString()
            if (uid.isBlank()) {
                uid = CuuidHelper.getAdId()
            }
            val cuuid = CuuidHelper.getAdId()
            val time = System.currentTimeMillis()
            val uuid = UUID.randomUUID()
            // Hashes "uid_scene_adid_ms_uuid". For example, uid "42" and scene "s" give md5 of
            // "42_s_<adid>_<ms>_<uuid>".
            sessionId = md5("${uid}_${sceneId}_${cuuid}_${time}_${uuid}")
        }
        return sessionId
    }

}
