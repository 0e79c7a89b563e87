/*
 * Forwards the summary data's errNo to the web summary view model's error status.
 */
package app.chat

import com.quadalio.aihomework.core.message.messenger.SummaryData

internal suspend fun summaryDataContinuation(chatViewModel: WebSummaryViewModel, summaryData: SummaryData): Unit =
    chatViewModel.updateErrorStatus(summaryData.errNo)
