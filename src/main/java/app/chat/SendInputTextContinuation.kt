/*
 * Suspending wrapper that sends text through the view model's message manager and forwards the
 * outcome to callback.
 */
package app.chat

private class SendInputTextContinuation(
    private val viewModel: WholePageChatViewModel,
    private val text: String,
    private val callback: (Any?) -> Unit,
) {

    suspend operator fun invoke() {
        viewModel.messageManager.sendInputTextMessage(text) {
            callback(it)
        }
    }
}
