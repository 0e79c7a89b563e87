package app.chat

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import app.launch.AppPreferences
import app.dialogs.LanguageSelector

internal class SendShortcutContinuation(private val viewModel: ChatViewModel, private val shortcutItem: GetShortcutListResponse.ShortcutItem) {

    suspend fun invoke() {
        val messageManager = viewModel.getMessageManager()
        // A blank translateTo2 falls back to the current UI language.
        val srcLang = AppPreferences.translateTo2.takeIf { !it.isBlank() } ?: LanguageSelector.getCurrentLanguage()
        messageManager.sendShortcutMessage(
            shortcutItem.ask, shortcutItem.sceneId, srcLang, MessengerEventNoopSuspend()
        )
    }

}
