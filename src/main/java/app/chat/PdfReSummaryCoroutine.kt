package app.chat

import com.quadalio.aihomework.data.database.MessageContent
import app.chat.LogUtil2

/**
 * 用新的 PdfSummaryCard 更新当前消息，然后重新上传 PDF 或重新开始总结。
 */
suspend fun PdfSummaryChatViewModel.reSummary(card: MessageContent.PdfSummaryCard, isRetryUpload: Boolean) {
    LogUtil2.f("BaseChatViewModel", "reSummary, content: $card")
    val msg = currentMessage!!
    // The new card is saved first, so both branches start from it.
    getMessageManager().updateMessageContent(msg, card, updateDb = true)
    if (isRetryUpload) {
        uploadPdfFile()
    } else {
        // Without a re-upload, the countdown restarts and the summarizing and stream flags are
        // cleared before the summary stream is requested again.
        startCountdown()
        isSummarizing = false
        streamClosed = false
        requestSummaryStream()
    }
}
