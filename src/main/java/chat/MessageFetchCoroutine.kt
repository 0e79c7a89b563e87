/*
 * Collects type-27 messages from the message manager, fetched on the IO dispatcher, into a
 * MessageCountCollector.
 */
package chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun fetchMessages(viewModel: SingleQuestionViewModel) {
    viewModel.messageManager.fetchMessagesByType(27)
        .flowOn(Dispatchers.IO)
        .collect(MessageCountCollector(viewModel))
}
