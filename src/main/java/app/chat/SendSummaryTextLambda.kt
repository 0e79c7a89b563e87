/*
 * Sends summaryText through the host's message manager and ignores every event it reports back.
 */
package app.chat

class SendSummaryTextLambda(private val host: BookSummaryChatViewModel, private val summaryText: String) {
    suspend operator fun invoke() {
        host.messageManager.sendSummaryText(summaryText) {
        }
    }
}
