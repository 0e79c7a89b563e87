/*
 * Formats a dislike choice and its text into a feedback string and sends it from the view model's
 * main-thread scope. View type 0 runs a SendFeedbackMessageJob; any other type calls
 * sendFeedbackMessage.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.feedback.Feedback
import com.quadalio.aihomework.data.database.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DislikeFeedbackCallback(val viewModel: BaseChatViewModel, val msg: Message, val extra: Any, val viewType: Int): (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        submitFeedback(p1, p2)
    }

    fun submitFeedback(option: String, content: String) {
        // Extra must be a String for viewType 0 and a JSONObject otherwise; a mismatch throws
        // ClassCastException inside the launched coroutine.
        when(this.viewType){
            0 -> {
                val s = Feedback.format(option, content)
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    SendFeedbackMessageJob(viewModel, msg, s, extra as String).run()
                }
            }
            else -> {
                val s = Feedback.format(option, content)
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.sendFeedbackMessage(msg, s, extra as JSONObject)
                }
            }
        }

    }
}
