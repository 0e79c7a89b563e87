/*
 * Passes a failed suggestion's error number to updateError.
 */
package app.chat

import com.quadalio.aihomework.core.message.messenger.SuggestionData

internal suspend fun PdfSummaryChatViewModel.handleSuggestionError(data: SuggestionData) {
    updateError(data.errNo)
}
