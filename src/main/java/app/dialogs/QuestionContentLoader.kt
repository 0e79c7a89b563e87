/*
 * Sends the question content (empty if absent) to SEO_DISMISS_FLOW, then dismisses.
 */
package app.dialogs

suspend fun DeepLinkQuestionDialog.loadQuestionContent() {
    val content = this.deepLinkDetails?.question?.content ?: ""

    DeepLinkQuestionDialog.SEO_DISMISS_FLOW.send(content)
    dismissAllowingStateLoss()
}
