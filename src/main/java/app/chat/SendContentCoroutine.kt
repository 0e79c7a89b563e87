/*
 * Passes content to sendShortcut with the fixed first argument 27 and an empty last argument.
 */
package app.chat

class SendContentCoroutine(
    private val viewModel: BaseChatViewModel,
    private val content: String
) {
    suspend operator fun invoke() {
        viewModel.sendShortcut(27, content, "")
    }
}
