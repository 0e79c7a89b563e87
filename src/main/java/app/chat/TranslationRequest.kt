/*
 * Holds the arguments for one shortcut send and, when run, passes type, ask and transTo, in that
 * order, to the view model.
 */
package app.chat

// 通过 sendShortcut 发送翻译请求
    class TranslationRequest(
        private val viewModel: BaseChatViewModel,
        private val ask: String,
        private val type: Int,
        private val transTo: String
    ) {
        suspend fun run() {
            viewModel.sendShortcut(
                type,
                ask,
                transTo
            )
        }
    }
