/*
 * Waits until the view model is ready, then sends OCR text with its id, category and language
 * through the message manager.
 */
package app.chat

import app.dialogs.LanguageSelector
import app.launch.AppPreferences
import chat.ChatViewModel
import com.quadalio.aihomework.data.common.HomeDirectionArgs

suspend fun ChatViewModel.sendOcrText(
    goToChat: HomeDirectionArgs.GoToChat.Content.OcrResult,
) {
    awaitReady()
    val messageManager = messageManager
    // A blank saved language falls back to the selector's current language, and the final callback
    // does nothing.
    messageManager.sendOcrTextMessage(
        goToChat.text,
        goToChat.ocrId,
        goToChat.category,
        // 未保存语言时使用当前语言
        AppPreferences.getSavedLanguage().ifBlank { LanguageSelector.currentLanguage },
        { }
    )
}
