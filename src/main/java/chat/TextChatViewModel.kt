/*
 * Sets up the shared scene chat view model for text chat. It uses scene code "119" and the title
 * "Chat AI", adds a scene item at construction, and loads recent messages in the view model scope
 * once the chat is ready. Its page source comes from a companion ChatSceneFactory.
 */
package chat

import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.utils.CuuidHelper
import app.hybrid.StringFormatter
import kotlinx.coroutines.launch
import chat.SceneChatViewModel.Companion.loadRecentMessages
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.launch.AppPreferences

class TextChatViewModel(networkSvc: NetworkRepository, dbRepository: DbRepository) : SceneChatViewModel(networkSvc, dbRepository) {
    val tag = "TextChatViewModel"
    val pageId = "119"
    override fun getSceneCode(): String = pageId

    override fun getChatPageFrom(): String = factory.pageFrom()

    init {
        pageTitle.set("Chat AI")
        addSceneItem()
    }

    override fun onChatReady() {
        viewModelScope.launch { loadRecentMessages() }
    }

    override fun getLogTag(): String = tag

    /** The AI wand's bubble counts as read: the text chat shows it no more. */
    fun setReadBubbleAi() {
        AppPreferences.hasReadBubbleAi = true
    }

    companion object {
        /**
         * The session key joins the ad id with a fixed suffix and is computed once, when the
         * companion object is first loaded.
         */
        val sessionIdKey = StringFormatter.concat(CuuidHelper.getAdId(), "_TEXT_CHAT_SESSION_ID")
        val factory = ChatSceneFactory(2, 0)
    }
}
