/*
 * Reloads recent messages for sessions opened from history; otherwise it calls the view model's
 * onReady hook.
 */
package chat

import chat.SceneChatViewModel.Companion.loadRecentMessages

class SendPhotoCheck(val viewModel: SceneChatViewModel) {
    suspend fun check() {
        if (viewModel.args.fromHistory) viewModel.loadRecentMessages()
        else viewModel.onReady()
    }
}
