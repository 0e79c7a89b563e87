package app.guide

import android.app.Activity
import android.view.View
import com.quadalio.aihomework.views.dialog.ReadingBookGuideDialog

/** The reading-task guide over the camera: shown once, on the reading-task mode, hidden on any other. */
object ReadingTaskGuideDialogUtil {
    private var dialog: ReadingBookGuideDialog? = null

    /** Shows the guide between the top of [anchor] and its bottom, the camera's reading-task bar. */
    @JvmStatic
    fun show(activity: Activity, anchor: View) {
        hide()
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        dialog = ReadingBookGuideDialog(activity).also { it.showGuide(location[1], location[1] + anchor.height) }
    }

    @JvmStatic
    fun hide() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
