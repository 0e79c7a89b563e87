/*
 * Handles the PDF summary chat's tap targets by action code. 0 sends the typed question or stops a
 * reply, 1 opens the secondary camera, and any other code opens the PDF of the current summary
 * card. Each path reads the fragment's input state or current message before it acts, and logs
 * statistics events.
 */
package app.chat

import android.view.View
import androidx.lifecycle.viewModelScope
import chat.PlaceholderKind as InputStates
import com.quadalio.aihomework.MainDirections
import app.navigation.action.PdfActionArgs
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.StuckPointUtils
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfSummaryClickListener(
    private val fragment: PdfSummaryChatFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // In SECOND the button sends, in THIRD it stops the reply, and in FIRST the tap
                // does nothing.
                if (fragment.inputState == InputStates.SECOND) {
                    val sendEdit = fragment.binding.summarySendEdit.sendMessageInput
                    val input = sendEdit.text.toString().trim()
                    // Blank input is dropped. When consumeStuck returns true, the send is left to
                    // the SendInputCallback handed to it, and the direct send below is skipped.
                    if (!input.isBlank()
                        && !StuckPointUtils.consumeStuck(
                            5,
                            callback = SendInputCallback(fragment, sendEdit, input, 2)
                        )
                    ) {
                        if (fragment.canSendSummary()) {
                            // The send runs on the IO dispatcher in the chat session's view model
                            // scope rather than a view scope.
                            fragment.getChatSession().viewModelScope.launch(Dispatchers.IO) {
                                PdfSummarySendSuspend(fragment, input, sendEdit).send()
                            }
                        }
                    }
                } else if (fragment.inputState == InputStates.THIRD) {
                    fragment.stopReply()
                }
            }

            1 -> {
                // The language is set before the gate, so it changes even when canSendSummary
                // refuses.
                AppCommonUtils.setCurrentLanguage("8")
                if (fragment.canSendSummary()) {
                    if (fragment.keepScreenOn) {
                        KeyboardUtils.hideSoftInput(fragment.navigationActivity)
                    }
                    // A blank WebSummaryImgData is posted first. SummaryTextSubmitHandler ignores
                    // a blank localUrl, so only an image handed back later gets sent.
                    PdfSummaryChatViewModel.pendingImgData.value = WebSummaryImgData()
                    fragment.navigate(
                        MainDirections.actionGlobalSecondaryCameraFragment(
                            SecondaryCameraDirectionArgs(-2003)
                        )
                    )
                }
                // Both events are logged whether or not the camera opened.
                Statistics.onNlogStatEvent(
                    "HK7_004",
                    "chatPageFrom",
                    fragment.getChatPageFrom()
                )
                Statistics.onNlogStatEvent(
                    "GUB_114",
                    "sendsource",
                    "2"
                )
            }

            else -> {
                val pdfSummaryCard =
                    fragment.viewModel.currentMessage?.content as? MessageContent.PdfSummaryCard
                // Nothing happens without a PdfSummaryCard as the current message.
                pdfSummaryCard?.let {
                    fragment.navigate(
                        PdfActionArgs(
                            pdfPath = it.pdfPath,
                            pdfName = it.pdfName
                        )
                    )
                    Statistics.onNlogStatEvent(
                        "HK7_008",
                        "chatPageFrom",
                        fragment.getChatPageFrom()
                    )
                    Statistics.onNlogStatEvent(
                        "HKD_001",
                        "chatPageFrom",
                        fragment.getChatPageFrom()
                    )
                    // Set only after a card was found and navigation was requested.
                    fragment.navigated = true
                }
            }
        }
    }
}
