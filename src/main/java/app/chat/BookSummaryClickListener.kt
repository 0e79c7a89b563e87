/*
 * Handles taps on the book summary chat screen, and the fixed action number picks the behavior: 0
 * drives the send button and any other value opens the secondary camera. For action 0 the
 * fragment's sendState decides what happens: FIRST does nothing, SECOND sends the trimmed input
 * text, and THIRD stops the current reply. A send passes checkCanOperate and then
 * StuckPointUtils.consumeStuck. Only when consumeStuck returns false does sendSummaryContinuation
 * launch on the IO dispatcher in the view model's scope.
 */
package app.chat

import android.view.View
import chat.PlaceholderKind as SendButtonStates
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.StuckPointUtils
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragmentDirections
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers

class BookSummaryClickListener(val fragment: BookSummaryChatFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    when (sendState) {
                        SendButtonStates.FIRST -> {

                        }
                        SendButtonStates.SECOND -> {
                            val sendEditText = binding.summarySendEdit.sendMessageInput
                            // The text is trimmed before the blank check, so input made only of
                            // whitespace sends nothing.
                            val prompt = binding.summarySendEdit.sendMessageInput.text.toString().trim()
                            if (prompt.isNotBlank()) {
                                // return@with leaves only the with block, so a refused operation
                                // ends the tap without sending.
                                if (!checkCanOperate()) return@with
                                // When the stuck check intercepts, it keeps the SendInputCallback
                                // to run once the user may ask again, instead of sending now.
                                if (!StuckPointUtils.consumeStuck(8, callback = SendInputCallback(fragment, sendEditText, prompt, 1))) {
                                    // The send runs on the IO dispatcher inside viewModelScope, so
                                    // it is cancelled with the view model rather than with this
                                    // listener.
                                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                                        sendSummaryContinuation(fragment, prompt, sendEditText)
                                    }
                                }
                            }
                        }
                        SendButtonStates.THIRD -> {
                            stopReply()
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // The language is set before the operate check, so it changes even when navigation
                // is refused.
                AppCommonUtils.setCurrentLanguage("8")
                with(fragment) {
                    if (checkCanOperate()) {
                        if (isKeyboardShowing) {
                            KeyboardUtils.hideSoftInput(navigationActivity)
                        }
                        // pendingImgData is replaced with a new default WebSummaryImgData before
                        // the screen navigates to the camera.
                        BookSummaryChatViewModel.pendingImgData.value = WebSummaryImgData()
                        navigate(BookSummaryChatFragmentDirections.actionGlobalSecondaryCameraFragment(SecondaryCameraDirectionArgs(-2004)))
                    }
                }

                // Both events sit outside the checkCanOperate block, so they are logged on every
                // tap of this action, even when nothing navigates.
                Statistics.onNlogStatEvent("HK7_004", "chatPageFrom", fragment.getChatPageFrom())
                Statistics.onNlogStatEvent("GUB_114", "sendsource", "2")
            }
        }
    }
}
