package app.sheet

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syronix.design.widget.CustomHeightBottomSheetDialog

/** Makes the app's bottom sheets: [create] gives a builder of one sheet over an activity, of the given height in pixels. */
class BottomSheetFactory {

    fun create(activity: Activity, peekHeight: Int, maxHeight: Int) = Builder(activity, maxHeight)

    class Builder(private val activity: Activity, private val height: Int) {
        private val content = FrameLayout(activity)
        private var background: Drawable? = null
        private var fullHeight = false
        private var cancelable = false

        fun addView(view: View) {
            content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        fun setBottomSheetBackground(drawable: Drawable?) {
            background = drawable
        }

        /** Back and a tap outside close the sheet. */
        fun applyDefaults() {
            cancelable = true
        }

        /** The sheet opens expanded to its height. */
        fun applyTheme() {
            fullHeight = true
        }

        /** The shown sheet, or null when the activity is finishing. */
        fun build(): CustomHeightBottomSheetDialog? {
            if (activity.isFinishing || activity.isDestroyed) return null
            val dialog = CustomHeightBottomSheetDialog(activity, fullHeight)
            if (height > 0) content.minimumHeight = height
            background?.let { content.background = it }
            dialog.setContentView(content)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.show()
            return dialog
        }
    }
}
