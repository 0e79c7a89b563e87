package bd

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.syronix.design.widget.CustomHeightBottomSheetDialog

/**
 * The settings of one bottom sheet over [activity]: its content, look, height, animation and
 * whether back and outside taps close it; [show] makes and shows the dialog.
 */
class BottomSheetBuilder(private val activity: Activity) {

    private var contentView: View? = null
    private var clearBackground = false
    private var fullHeight = false
    private var animated = false
    private var cancelable = true

    fun setContentView(view: View) {
        contentView = view
    }

    /** The sheet's own background is cleared, so the content's background and corners show. */
    fun applyStyle() {
        clearBackground = true
    }

    /** The sheet opens at the content's full height. */
    fun applyHeight() {
        fullHeight = true
    }

    /** The sheet slides in from the bottom and out again. */
    fun applyAnimation() {
        animated = true
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    /** The shown dialog, or null when the activity is finishing. */
    fun show(): CustomHeightBottomSheetDialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        val dialog = CustomHeightBottomSheetDialog(activity, fullHeight)
        contentView?.let { dialog.setContentView(it) }
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        if (animated) dialog.window?.setWindowAnimations(android.R.style.Animation_InputMethod)
        dialog.show()
        if (clearBackground) {
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        }
        return dialog
    }
}
