/*
 * Submits text through MainActivity with the view model's message manager and a
 * DislikeFeedbackCallback built from the message and the text. The tracked main activity must be a
 * MainActivity, or the cast throws.
 */
package app.chat

import app.launch.ActivityTracker
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.ui.MainActivity

class MainActivityMessageAction(
    private val text: String,
    private val viewModel: BaseChatViewModel,
    private val message: Message
) {
    fun run() {
        (ActivityTracker.getMainActivity() as MainActivity).submitMessage(
            text,
            viewModel.messageManager,
            DislikeFeedbackCallback(viewModel, msg = message, extra = text, viewType = 0)
        )
    }
}
