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
    private val owner: SummaryChatFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val state = owner.inputState
                if (state == PlaceholderKind.SEND) {
                    val editText =
                        (owner.binding as FragmentMultiImagesSummaryChatBinding).summarySendEdit.sendMessageInput
                    val text = editText.text.toString().trim()
                    // Checks run in order: empty text, then the stuck check, then canSendSummary.
                    // The stuck check's callback puts the text back at the start of the input.
                    if (text.isEmpty() || StuckPointUtils.checkStuck(
                            owner.getViewModel().getSessionId(),
                            { editText.text.insert(0, text) },
                            4
                        ) || !owner.canSendSummary()
                    ) return
                    // The send runs in the view model's scope, so it is not tied to the click's
                    // view. The input is cleared only when send reports true.
                    owner.getViewModel().viewModelScope.launch(Dispatchers.IO) {
                        owner.sendSummaryText(text) { send ->
                            if (send) editText.setText("")
                        }
                    }
                } else if (state == PlaceholderKind.STOP) {
                    owner.stopReply()
                } else if (state == PlaceholderKind.IDLE) {
                    // nothing to do while idle
                }
            }

            else -> {
                // Any action id other than 0 opens the secondary camera, and only when a summary
                // can be sent.
                if (owner.canSendSummary()) {
                    if (owner.keepScreenOn) {
                        KeyboardUtils.hideSoftInput(owner.navigationActivity)
                    }
                    // The camera event is dispatched before navigating.
                    ChatInitOwner.getCameraEvent()
                        .dispatch(ReadingTaskCameraImgData())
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
