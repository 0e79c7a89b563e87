package app.chat

import com.quadalio.aihomework.core.message.messenger.SummaryData

/**
 * Passes the summary's errNo unchanged to updateError.
 */
internal suspend fun summaryErrorContinuation(messageViewModel: PdfSummaryChatViewModel, summaryData: SummaryData) =
    messageViewModel.updateError(summaryData.errNo)
