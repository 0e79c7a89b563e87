/*
 * Sends a shortcut's question and scene id through the view model's message manager. The source
 * language comes from the saved translateTo2 setting or, when that is blank, from the currently
 * selected language.
 */
package app.chat

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import app.launch.AppPreferences
import app.dialogs.LanguageSelector
import chat.ChatViewModel

internal class SendShortcutContinuation(private val viewModel: ChatViewModel, private val shortcutItem: GetShortcutListResponse.ShortcutItem) {

    suspend fun invoke() {
        val messageManager = viewModel.messageManager
        val srcLang = AppPreferences.translateTo2.takeIf { !it.isBlank() } ?: LanguageSelector.currentLanguage
        // the reply's events need no handling here
        messageManager.sendShortcutMessage(
            shortcutItem.ask, shortcutItem.sceneId, srcLang, {}
        )
    }

}
