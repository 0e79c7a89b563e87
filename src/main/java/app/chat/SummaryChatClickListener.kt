/*
 * Click handler for the multi-image summary chat screen, where actionId picks the behaviour. For
 * action 0 the input state decides: with SECOND it checks and then sends the trimmed input text on
 * an IO coroutine, with THIRD it stops the running reply, and with FIRST it does nothing. Any
 * other actionId, when canSendSummary allows, hides the keyboard if keepScreenOn is set, replaces
 * the pending camera image data and opens the secondary camera with the screen's title.
 */
package app.chat

import android.view.View
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.databinding.FragmentMultiImagesSummaryChatBinding
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.launch
import chat.PlaceholderKind
import com.quadalio.aihomework.MainDirections
import kotlinx.coroutines.Dispatchers

class SummaryChatClickListener(
    private val owner: MultiImagesSummaryChatBaseFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val state = owner.inputState
                if (state == PlaceholderKind.SECOND) {
                    val editText =
                        (owner.binding as FragmentMultiImagesSummaryChatBinding).summarySendEdit.sendMessageInput
                    val text = editText.text.toString().trim()
                    // Checks run in order: empty text, then the stuck check, then canSendSummary.
                    // A question the stuck check holds back is sent by its callback once the user
                    // may ask again.
                    if (text.isEmpty() || StuckPointUtils.consumeStuck(
                            owner.viewModel.sessionId,
                            callback = SendInputCallback(owner, editText, text, 0)
                        ) || !owner.canSendSummary()
                    ) return
                    // The input is cleared only when sendSummaryText reports that the text was
                    // sent, so a failed send keeps the text for another try.
                    owner.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        owner.sendSummaryText(text) { send ->
                            if (send) editText.setText("")
                        }
                    }
                } else if (state == PlaceholderKind.THIRD) {
                    owner.stopReply()
                } else if (state == PlaceholderKind.FIRST) {
                    // nothing to do while idle
                }
            }

            else -> {
                if (owner.canSendSummary()) {
                    if (owner.keepScreenOn) {
                        KeyboardUtils.hideSoftInput(owner.navigationActivity)
                    }
                    // Fresh image data replaces any pending data before navigation, so the camera
                    // screen does not receive images left from an earlier capture.
                    MultiImageSummaryTask.pendingImgData.value = ReadingTaskCameraImgData()
                    owner.navigate(
                        MainDirections.actionGlobalSecondaryCameraFragment(
                            SecondaryCameraDirectionArgs(
                                owner.getTitleResId()
                            )
                        )
                    )
                }
            }
        }
    }
}
