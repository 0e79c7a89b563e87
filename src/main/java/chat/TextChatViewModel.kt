package chat

import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.utils.CuuidHelper
import app.hybrid.StringFormatter
import kotlinx.coroutines.launch
import app.repository.DbRepository
import app.repository.NetworkRepository

/**
 * This is the text chat scene. Its scene code is the page id "119".
 */
class TextChatViewModel(networkSvc: NetworkRepository, dbRepository: DbRepository) : SceneChatViewModel(networkSvc, dbRepository) {
    val tag = "TextChatViewModel"
    val pageId = "119"
    override val sceneCode: String get() = pageId

    override val chatPageFrom: String get() = factory.pageFrom()

    init {
        pageTitle.set("Chat AI")
        // The scene item is added once, when the view model is built.
        addSceneItem()
    }

    override fun onChatReady() {
        viewModelScope.launch { loadMessages() }
    }

    override val logTag: String get() = tag

    companion object {
        /**
         * The key is computed once per process from adId.
         */
        val sessionIdKey = StringFormatter.concat(CuuidHelper.adId, "_TEXT_CHAT_SESSION_ID")
        val factory = ChatSceneFactory(2, 0)
    }
}
