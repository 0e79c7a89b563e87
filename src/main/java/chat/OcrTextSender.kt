/*
 * Sends OCR-recognised text through the message manager, in a chosen translation language and with
 * an empty callback.
 */
package chat

import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import app.dialogs.LanguageSelector
import app.launch.AppPreferences

class OcrTextSender(val viewModel: TranslateChatViewModel, val content: PhotoChatAskArgs.OcrContent) {
    suspend fun send() {
        // A blank stored preference falls back to the current app language.
        val translateLanguage = AppPreferences.instance.translatePref
        viewModel.messageManager.sendOcrTextMessage(
            content.text,
            content.ocrId,
            content.askCategory,
            if (translateLanguage.isBlank()) LanguageSelector.currentLanguage else translateLanguage,
            {}
        )
    }
}
