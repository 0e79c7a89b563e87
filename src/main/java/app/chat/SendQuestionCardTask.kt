/*
 * Sends one question card with the text, picture path and source through the web summary view
 * model's message manager. It passes null and true for the other arguments and an empty
 * completion.
 */
package app.chat

import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath

internal class SendQuestionCardTask(
    private val viewModel: WebSummaryViewModel,
    private val text: String,
    private val picPath: CameraPicFilePath,
    private val source: Int
) {
    suspend fun send() {
        viewModel.messageManager.sendSingleQuestionCard(text, picPath, source, null, true, onComplete = { })
    }
}
