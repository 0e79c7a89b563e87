/*
 * Sets up the shared scene chat view model for translation under scene code "121". When ready it
 * sends OCR text from its ask arguments. The history sessions it creates record the ask image path
 * and the user id.
 */
package chat

import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.database.HistorySession
import kotlinx.coroutines.launch
import app.repository.DbRepository
import app.repository.NetworkRepository

class TranslateChatViewModel(networkSvc: NetworkRepository, dbRepository: DbRepository) : SceneChatViewModel(networkSvc, dbRepository) {
    val tag = "TranslateChatViewModel"
    val pageId = "121"
    override fun getSceneCode(): String = pageId

    override fun getChatPageFrom(): String = factory.pageFrom()

    init {
        pageTitle.set("Translate")
    }

    override fun onReady() {
        // Any other kind of askArgs, or none at all, sends nothing.
        val ocrContent = args.askArgs as? PhotoChatAskArgs.OcrContent ?: return
        viewModelScope.launch { OcrTextSender(this@TranslateChatViewModel, ocrContent).send() }
    }

    override fun createHistorySession(): HistorySession {
        val currentTimeMillis = System.currentTimeMillis()
        val imgPath = args.askArgs?.imgPath ?: ""
        val list = arrayListOf(imgPath)
        // A missing image path is stored as an empty string, so the list always holds one entry.
        // One timestamp fills both time fields.
        return HistorySession(chatSessionId, -24000, "", list, userId, currentTimeMillis, currentTimeMillis, null)
    }

    override fun getLogTag(): String = tag

    companion object {
        val factory = ChatSceneFactory(3, 0)
    }
}
