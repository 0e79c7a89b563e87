/*
 * Forwards a suggestion's errNo to the web summary view model's error status.
 */
package app.chat

import com.quadalio.aihomework.core.message.messenger.SuggestionData

internal suspend fun suggestionErrorContinuation(chatViewModel: WebSummaryViewModel, suggestionData: SuggestionData) =
    chatViewModel.updateErrorStatus(suggestionData.errNo)
