/*
 * Shows a two-step guide overlay. Confirming the first step hides the first layout and shows the
 * second, and confirming the second saves a shown flag in AppPreferences and dismisses the dialog.
 * showGuide positions both layouts before showing: the first at a caller-given top margin, the
 * second relative to a bottom Y that is clamped above the screen's lower edge, with both widened
 * to the screen width.
 */
package com.quadalio.aihomework.views.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import globals.AppGlobals as AppContextHolder
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import density.DensityUtils
import density.DensityUtils as ScreenUtils
import app.launch.AppPreferences

class ReadingBookGuideDialog(context: Context) : Dialog(context, R.style.common_alert_dialog_theme_transparent) {

    private var guideTopMargin = 0
    private var guideBottomY = 0

    private var guideLayout1: View? = null
    private var guideLayout2: View? = null

    init {
        setContentView(2131493463)
        guideLayout1 = findViewById(R.id.guideLayout1)
        guideLayout2 = findViewById(R.id.guideLayout2)
        findViewById<View>(R.id.guide1Confirm)
            ?.setOnClickListener {
                guideLayout1?.visibility = View.GONE
                guideLayout2?.visibility = View.VISIBLE
            }
        findViewById<View>(R.id.guide2Confirm)
            ?.setOnClickListener {
                // The flag is saved only on this second confirm, so closing the dialog any other
                // way leaves it unset.
                AppPreferences.setReadingBookGuideShown(true)
                dismiss()
            }
    }

    override fun show() {
        super.show()
    }

    fun showGuide(guideTopMargin: Int, guideBottomY: Int) {
        this.guideTopMargin = guideTopMargin
        // Clamped to the screen height minus 56dp. For example, on a 2000px screen at density 3.0
        // the cap is 2000 − 168 = 1832, so an input of 1900 becomes 1832.
        this.guideBottomY = guideBottomY.coerceAtMost(
            ScreenUtils.getScreenHeight(ServiceLocator.getAppContext()) - DensityUtils.dp2px(
                AppContextHolder.get(),
                56f
            )
        )
        window?.let { window ->
            window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            val lp = window.attributes
            window.attributes = lp
        }

        (guideLayout1?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            topMargin = this@ReadingBookGuideDialog.guideTopMargin
        }
        (guideLayout1?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            this.width = ScreenUtils.getScreenWidth(ServiceLocator.getAppContext())
        }
        (guideLayout2?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Places the second layout's top 362dp above the clamped bottom Y. At density 3.0 that
            // is 1832 − 1086 = 746px, and the result goes negative when the bottom Y is under
            // 362dp.
            topMargin =
                this@ReadingBookGuideDialog.guideBottomY - DensityUtils.dp2px(AppContextHolder.get(), 362f)
        }
        (guideLayout2?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            this.width = ScreenUtils.getScreenWidth(ServiceLocator.getAppContext())
        }
        // The layout params are changed in place before show, so the first layout pass uses the
        // new margins and widths.
        show()
    }

}
