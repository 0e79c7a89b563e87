/*
 * Logs a focus-change line at error level, then asks the view model's SSE client to keep its
 * connection alive.
 */
package app.chat

import android.util.Log

internal class SseKeepAliveStarter(
    private val viewModel: ChatViewModel
) {
    suspend fun start() {
        Log.e("BaseChatViewModel", "onFocusChanged:sseLiveKeep  ")
        viewModel.sseClient.keepAlive()
    }

}
