package chat

import android.widget.EditText
import com.quadalio.aihomework.utils.KeyboardUtils

/**
 * The photo chat's input panel, which the keyboard opens over the chat page. Closing it hides the
 * keyboard; a close that is not the camera button's also takes the focus from the input.
 */
class PenetratePanelContainer(private val input: EditText) {

    fun closePanel(isClickCameraButton: Boolean) {
        KeyboardUtils.hideSoftInputFromView(input)
        if (!isClickCameraButton) input.clearFocus()
    }
}
