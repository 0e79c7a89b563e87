/*
 * Posts to the main thread for the fragment, sends the summary text with a check bound to the edit
 * text, then logs a GUB_114 event.
 */
package app.chat

import android.widget.EditText
import com.quadalio.aihomework.ui.chat.MultiplePageChatFragment
import com.quadalio.aihomework.ui.chat.ReadingTaskChatFragment
import com.dradenor.nlog.statistics.Statistics

internal class SendSummaryTextContinuation(private val chatFragment: SummaryChatFragment, private val summaryText: String, private val editText: EditText) {

    suspend fun invoke() {
        SummaryChatFragment.postToMainThread(chatFragment)
        val rsp = chatFragment.viewModel.getMessageManager().sendSummaryText(summaryText, OnSendableCheckCoroutine(editText))
        // Reading task fragments and any other fragment report 4, and only the multiple page
        // fragment reports 5.
        val sendSource = when (chatFragment) {
            is ReadingTaskChatFragment -> 4
            is MultiplePageChatFragment -> 5
            else -> 4
        }
        Statistics.onNlogStatEvent("GUB_114", "sendsource", sendSource.toString())
    }
}
