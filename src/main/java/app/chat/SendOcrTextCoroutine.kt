package app.chat

import app.dialogs.LanguageSelector
import app.launch.AppPreferences
import com.quadalio.aihomework.data.common.HomeDirectionArgs

/**
 * Forwards OCR text, its id and category to the message manager with an empty completion callback.
 */
private suspend fun MainChatViewModel.sendOcrText(
    goToChat: HomeDirectionArgs.GoToChat.Content.OcrResult,
) {
    val messageManager = getMessageManager()
    messageManager.sendOcrTextMessage(
        goToChat.text,
        goToChat.ocrId,
        goToChat.category,
        // 未保存语言时使用当前语言
        AppPreferences.getSavedLanguage().ifBlank { LanguageSelector.getCurrentLanguage() },
        { }
    )
}
