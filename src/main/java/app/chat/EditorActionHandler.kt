/*
 * Turns the keyboard's done action (id 6, EditorInfo.IME_ACTION_DONE) in the message input into a
 * line break inserted at the caret. It consumes that action; any other action returns false.
 */
package app.chat

import android.view.KeyEvent
import android.widget.TextView

class EditorActionHandler(val owner: MainChatFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val z: Boolean
        if (i != 6) {
            z = false
        } else {
            val selectionEnd =
                owner.binding.sendMessageInput.selectionEnd
            owner.binding.sendMessageInput
                .editableText
                .insert(selectionEnd, "\r\n")
            z = true
        }
        return z
    }
}
