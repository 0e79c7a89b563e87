/*
 * Handles the clicks of the single-question requirement bar, selected by action. Action 0 closes
 * the bar, 1 opens the camera for extra pictures, 2 opens the image picker, and any other value
 * opens sharing. Actions 1 and 2 first count the free picture slots while holding the view model's
 * lock, and they show a toast instead when no slot is left.
 */
package chat

import android.net.Uri
import android.view.View
import com.quadalio.aihomework.data.common.CaptureImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.dialogs.ShareManager
import app.navigation.action.HomeAddInfoAction
import toast.ToastUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import com.quadalio.aihomework.utils.MediaPickerFragment

class SingleQuestionClickListener(val fragment: SingleQuestionChatFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> {
                fragment.closeRequirement()

            }
            1 -> {
                val viewModel = fragment.getViewModel()
                // Remaining image slots out of at most nine
                val size: Int = synchronized(viewModel) {
                    // For example, 6 listed pictures and 3 pending uploads leave 0 slots, so the
                    // toast is shown.
                    9 - viewModel.additionalInfoItems.size - viewModel.pendingCount
                }
                if (size <= 0) {
                    ToastUtil.show(R.string.max_media_tips, 17, 0L)
                } else {
                    // maxPhotoNumber caps the camera at the remaining slots, for example 4 with 5
                    // pictures already used.
                    val args = SecondaryCameraDirectionArgs(-2008, from = "singleQuestion", closePage = false, replaceTab = false, maxPhotoNumber = size)
                    fragment.navigate(HomeAddInfoAction(args))
                }

            }
            2 -> {
                val viewModel = fragment.getViewModel()
                // Remaining image slots out of at most nine
                val size: Int = synchronized(viewModel) {
                    9 - viewModel.additionalInfoItems.size - viewModel.pendingCount
                }
                if (size <= 0) {
                    ToastUtil.show(R.string.max_media_tips, 17, 0L)
                } else {
                    // The picker is capped at the same number of free slots.
                    MediaPickerFragment.pickImages(size) { result ->
                        // the picked pictures are saved, listed and uploaded
                        val pictures = (result as? List<*>).orEmpty().filterIsInstance<Uri>().map { CaptureImage(it.toString(), 0) }
                        // A cancelled pick or a result that is not a list of Uri yields no
                        // pictures, and then nothing is sent.
                        if (pictures.isNotEmpty()) {
                            // Sending runs on the IO dispatcher inside viewModelScope, so it is
                            // cancelled when the view model is cleared.
                            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.sendMediaListMessage(pictures) }
                        }
                    }
                }

            }
            else -> {
                // Sharing starts only while the fragment has a navigation activity.
                fragment.getNavigationActivity()?.let {
                    ShareManager.share(fragment.getViewModel().viewModelScope, it, 0, "", "") {}
                }

            }
        }

    }

}
