/*
 * Routes a text send to the right chat fragment once an earlier step reports success. Each
 * constructor fixes a numeric type and a target, which is either an EditText or a callback.
 * onResult casts the fragment and the target according to that type before sending, so the caller
 * must pair each type with a matching fragment and target or the cast throws. Types 0, 1, 2 and
 * the fallback launch their send on the IO dispatcher in the view model's scope, while types 3, 4
 * and 5 call the fragment directly.
 */
package app.chat

import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PhotoSummaryChatFragment
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import com.quadalio.aihomework.ui.chat.writing.WriteEssayChatFragment
import com.quadalio.aihomework.utils.ResultListener
import chat.PhotoChatBaseFragment
import writing.chat.SendWritingInputTextCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class SendInputCallback : ResultListener {
    val type: Int
    /**
     * Holds an EditText for types 0 to 3 and the fallback, and a Function1 for types 4 and 5.
     */
    val target: Any
    val fragment: BaseChatFragment<*>
    val text: String

    constructor(fragment: BaseChatFragment<*>, editText: EditText, text: String, type: Int) {
        this.fragment = fragment
        this.target = editText
        this.text = text
        this.type = type
    }

    /**
     * Used with types 4 and 5, whose branches cast the target to a String callback.
     */
    constructor(fragment: PhotoChatBaseFragment<*>, text: String, callback: Function1<*, *>, type: Int) {
        this.type = type
        this.fragment = fragment
        this.text = text
        this.target = callback
    }
    override fun onResult(success: Boolean) {
        // A failed result sends nothing and leaves the input untouched.
        if (!success) {
            return
        }
        // Only the type selects the branch; the fragment's class is not checked first.
        when (this.type) {
            0 -> {
                val fragment = this.fragment as MultiImagesSummaryChatBaseFragment
                val editText = this.target as EditText
                // Types 0 and 2 send only when canSendSummary() allows it; type 1 sends unconditionally.
                if (fragment.canSendSummary()) {
                    fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The input field is cleared only when sendSummaryText reports the text as
                        // sent.
                        fragment.sendSummaryText(text) { sent -> if (sent) editText.setText("") }
                    }
                }
            }
            1 -> {
                val fragment = this.fragment as BookSummaryChatFragment
                val editText = this.target as EditText
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    sendSummaryContinuation(fragment, text, editText)
                }
            }
            2 -> {
                val fragment = this.fragment as PdfSummaryChatFragment
                val editText = this.target as EditText
                if (fragment.canSendSummary()) {
                    fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        PdfSummarySendSuspend(fragment, text, editText).send()
                    }
                }
            }
            3 -> {
                (this.fragment as PhotoSummaryChatFragment).sendInput(
                    this.target as EditText,
                    this.text
                )
            }
            4 -> {
                (this.fragment as PhotoChatBaseFragment<*>).sendText(
                    this.text,
                    this.target as Function1<String, Unit>
                )
            }
            5 -> {
                (this.fragment as SingleQuestionChatFragment).sendText(
                    this.text,
                    this.target as Function1<String, Unit>
                )
            }
            else -> {
                // Every type outside 0 to 5, negatives included, lands here and is treated as the
                // essay fragment.
                val fragment = this.fragment as WriteEssayChatFragment
                val editText = this.target as EditText
                fragment.chatViewModel().viewModelScope.launch(Dispatchers.IO) {
                    SendWritingInputTextCoroutine(fragment, text, editText)
                }
            }
        }
    }
}
