package com.syronix.design.widget

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog that opens at its content's full height: with [fullHeight] the sheet skips
 * the half-open state, both when it shows and when it is dragged down.
 */
open class CustomHeightBottomSheetDialog(context: Context, private val fullHeight: Boolean) : BottomSheetDialog(context) {

    override fun onStart() {
        super.onStart()
        if (fullHeight) {
            behavior.skipCollapsed = true
            behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
