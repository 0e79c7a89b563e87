package app.listeners

import android.view.View
import app.dialogs.OcrNotRecognizedDialog

/**
 * The not-recognised sheet's buttons: kind 4 is its retake button, kind 5 its close button. Each
 * closes the sheet, then runs its action.
 */
class OnClickHandler(private val kind: Int, private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4, 5 -> {
                OcrNotRecognizedDialog.currentDialog?.dismiss()
                action()
            }
        }
    }
}
