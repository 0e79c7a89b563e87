package dialog

import android.app.Activity
import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatDialog
import app.dialog.ButtonClickCallback
import app.dialog.DialogManager

/** The one loading dialog the app keeps on screen, and the overlay permission check. */
object DialogUtils {

    /** The loading dialog now showing; whoever shows a new one dismisses and replaces it. */
    @JvmField
    var loadingDialog: AppCompatDialog? = null

    /** Whether the app may draw over other apps (the floating search ball needs it). */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** A text dialog with a confirm (left) and a cancel (right) button, each running its action. */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity, message: String, title: String,
        confirmText: String, onConfirm: () -> Unit,
        cancelText: String, onCancel: () -> Unit
    ) {
        val builder = DialogManager().createTextBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setLeftButtonText(confirmText)
        builder.setRightButtonText(cancelText)
        val callback = object : ButtonClickCallback {
            override fun OnLeftButtonClick() = onConfirm()
            override fun OnRightButtonClick() = onCancel()
        }
        builder.setCallback(callback)
        builder.showTextDialog()
    }
}
