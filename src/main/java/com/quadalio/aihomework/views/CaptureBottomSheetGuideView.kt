package com.quadalio.aihomework.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.quadalio.aihomework.R

/** The result sheet's one-time guide over the screen: a hint on a dim layer, which a tap takes away. */
@SuppressLint("ViewConstructor")
class CaptureBottomSheetGuideView(context: Context) : FrameLayout(context) {
    private var listener: ClickMarker? = null

    init {
        setBackgroundColor(0x99000000.toInt())
        val hint = TextView(context)
        hint.setText(R.string.capture_result_guide)
        hint.setTextColor(Color.WHITE)
        addView(hint, LayoutParams(-2, -2, Gravity.CENTER))
        setOnClickListener { listener?.onGuideClose() }
    }

    fun setOnGuideViewActionListener(listener: ClickMarker) {
        this.listener = listener
    }
}
