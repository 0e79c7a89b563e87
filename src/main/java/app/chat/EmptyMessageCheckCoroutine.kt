/*
 * Loads every stored message and picks the next step. With no messages it sends the first image.
 * It starts summarizing when there are at most two messages and either the only one has category
 * 210 or any has an error other than 0, 7 or 8. Otherwise it re-adds the messages and sets
 * progress to 2.
 */
package app.chat

class EmptyMessageCheckCoroutine(
    private val viewModel: WholePageChatViewModel
) {

    suspend operator fun invoke() {
        val messageManager = viewModel.messageManager
        val msg = messageManager.fetchMessageList(Int.MAX_VALUE)

        when {
            msg.isEmpty() -> {
                viewModel.sendFirstImg()
            }

            // 根据已有消息判断是否有消息出错
            msg.size <= 2 && (
                    msg.size == 1 && msg[0].category == 210 ||
                            msg.any { it.error !in arrayOf(0, 7, 8) }
                    ) -> {
                viewModel.startSummarizing()
            }

            else -> {
                viewModel.messageManager.addMessages(msg)

                viewModel.setProgress(2)
            }
        }
    }
}
