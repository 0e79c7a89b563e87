/*
 * Handles three flows of the single-question chat fragment with one FlowCollector, chosen by kind.
 * Kind 0 opens the requirement and picture panels above the input, or shows a toast when both are
 * disabled. Kind 1 enables or disables the photo buttons by how many photos are selected or
 * pending. Other kinds send a non-empty media list through the view model and log it. Kinds 0 and
 * 1 both end by refreshing the fragment's input mode.
 */
package chat

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionRequirementBinding
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.databinding.FragmentIndependentChatBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.chat.LogUtil2 as LogUtil
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers

class ChatStateCollector(val fragment: com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The value only has to be a Boolean, or the cast throws; after that the action
            // depends on kind alone.
            0, 1 -> applyState(value as Boolean)
            else -> {
                val list = value as List<*>
                // An empty list, such as the empty initial value of a saved-state flow, sends
                // nothing but is still logged.
                if (list.isNotEmpty()) {
                    val vm = fragment.chatViewModel
                    // The send runs on Dispatchers.IO in the view model's scope, so it is tied to
                    // the view model's lifetime rather than to this collector.
                    vm.viewModelScope.launch(
                        context = Dispatchers.IO,
                    ) { vm.sendMediaListMessage(list) }
                }
                LogUtil.log("currentBackStackEntry", "stateFlow:" + list)
            }
        }
    }

    private fun applyState(value: Boolean) {
        when (kind) {
            0 -> {
                // When both inputs are disabled, only the toast shows and no panel is inflated,
                // but refreshInputMode below still runs.
                if (!fragment.chatViewModel.requirementEnabled && !fragment.chatViewModel.pictureEnabled) {
                    ToastUtil.show(2131951673, 17, 0L)
                } else {
                    // The already-inflated path and the inflate listener share this setup. It
                    // lifts the input by the keyboard height when the keyboard is open and opens
                    // the keyboard otherwise, then shows the top frame, hint and panel and
                    // recolours the input background.
                    val onRequirementInflated: (Any?) -> Unit = { binding ->
                        val viewStubBinding = binding as ViewStubSingleQuestionRequirementBinding
                        if (fragment.isKeyboardShown) {
                            fragment.translateInput(-fragment.keyboardHeight.toFloat())
                        } else {
                            KeyboardUtils.showSoftInput(fragment.binding.photoChatSendInput.sendMessageInput)
                        }
                        fragment.binding.photoChatSendInput.frameLlTop.visibility = View.VISIBLE
                        fragment.binding.photoChatSendInput.sendMessageInput.setHint(fragment.getString(R.string.content))
                        viewStubBinding.root.visibility = View.VISIBLE
                        fragment.binding.photoChatSendInput.root.setBackgroundColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.S_CT_4)
                        )
                    }
                    val requirementBinding = fragment.requirementBinding
                    // After inflation the stub proxy's viewStub is null, so the cached binding is
                    // reused and the stub is never inflated twice.
                    if (requirementBinding != null) {
                        onRequirementInflated.invoke(requirementBinding)
                    } else {
                        val viewStub = (fragment.binding as FragmentIndependentChatBinding).vsSendInputTop.viewStub
                        if (viewStub != null) {
                            // The listener is registered before inflate() so that it is in place
                            // when the new view is created.
                            viewStub.setOnInflateListener(SingleQuestionInflateListener(fragment, onRequirementInflated, 0))
                            viewStub.layoutResource = 2131493430
                            viewStub.inflate()
                        }
                    }

                    val pictureBinding = fragment.pictureBinding
                    if (pictureBinding != null) {
                        PictureStubAction.PICTURE_STUB_BINDER.invoke(pictureBinding)
                        fragment.pictureBinding!!.setVariable(
                            25,
                            fragment.chatViewModel
                        )
                    } else {
                        val viewStub =
                            (fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.chatEditTopViewStub.viewStub
                        if (viewStub != null) {
                            viewStub.setOnInflateListener(
                                SingleQuestionInflateListener(
                                    fragment,
                                    { PictureStubAction.PICTURE_STUB_BINDER(it!!) },
                                    1
                                )
                            )
                            viewStub.layoutResource = 2131493429
                            viewStub.inflate()
                        }
                    }
                }
                fragment.refreshInputMode()
            }
            else -> {
                val itemList = fragment.chatViewModel
                // Photos can still be added while fewer than 9 are selected or pending
                val canAdd = run {
                        val tmp = itemList
                        // The size and pending count are read under the view model's lock so that
                        // they form one snapshot. For example, 6 items plus 3 pending gives 9,
                        // which disables the buttons, while 8 plus 0 keeps them enabled.
                        synchronized(tmp) {
                            tmp.additionalInfoItems.size + tmp.pendingCount < 9
                        }
                    }

                val requirementBinding = fragment.requirementBinding
                // When the requirement panel has not been inflated there are no buttons to update,
                // and only the input mode is refreshed.
                if (requirementBinding != null) {
                    requirementBinding.tvTakePhoto.isEnabled = canAdd
                    requirementBinding.tvAlbum.isEnabled = canAdd
                    requirementBinding.imgTakePhoto.isEnabled = canAdd
                    requirementBinding.imgAlbum.isEnabled = canAdd
                }
                fragment.refreshInputMode()
            }
        }
    }
}
