package app.chat

import android.view.View
import chatstate.SendButtonStates
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.SummaryStuckHelper
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch
import navigation.BookSummaryDirections
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers

/**
 * One listener serves two buttons: action 0 is the send/stop button, any other value opens the
 * secondary camera.
 */
class BookSummaryClickListener(val fragment: BookSummaryChatFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    when (sendState) {
                        SendButtonStates.IDLE -> {

                        }
                        SendButtonStates.SEND -> {
                            val sendEditText = binding.summarySendEdit.sendMessageInput
                            val prompt = binding.summarySendEdit.sendMessageInput.text.toString().trim()
                            if (prompt.isNotBlank()) {
                                // The blank check runs before checkCanOperate, so an empty input
                                // never triggers the operate check.
                                if (!checkCanOperate()) return@with
                                // When the stuck helper intercepts, it keeps the SummarySendAction
                                // to run later instead of sending now.
                                if (!SummaryStuckHelper.shouldIntercept(
                                        8,
                                        SummarySendAction(fragment, sendEditText, prompt, 1),
                                    )
                                ) {
                                    // Sending runs in a coroutine on the view model, so it is not
                                    // cancelled by this click returning.
                                    viewModel.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = BookSummarySendCoroutine(fragment, prompt, sendEditText),
                                    )
                                }
                            }
                        }
                        SendButtonStates.STOP -> {
                            onStopClick()
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // The entrance source is set before the operate check, so it changes even when
                // navigation is refused.
                AppCommonUtils.entranceSource = "8"
                with(fragment) {
                    if (checkCanOperate()) {
                        if (isKeyboardShowing) {
                            // The keyboard is hidden before navigating so it does not stay open
                            // over the camera screen.
                            KeyboardUtils.hideSoftInput(hostActivity())
                        }
                        // An empty image payload is posted first, clearing any earlier result
                        // before the camera opens.
                        BookSummaryViewModel.imgDataEvent().k(WebSummaryImgData())
                        navigateTo(BookSummaryDirections.actionToSecondaryCamera(SecondaryCameraDirectionArgs(-2004)))
                    }
                }

                // Both stat events fire on every camera click, including when checkCanOperate
                // blocks navigation.
                Statistics.onNlogStatEvent("HK7_004", "chatPageFrom", fragment.chatPageFrom)
                Statistics.onNlogStatEvent("GUB_114", "sendsource", "2")
            }
        }
    }
}
