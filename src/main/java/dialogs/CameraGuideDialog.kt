package dialogs

import androidx.fragment.app.DialogFragment

/** The camera's shooting guide; its callback runs when the guide is closed. */
class CameraGuideDialog : DialogFragment() {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke()
    }
}
