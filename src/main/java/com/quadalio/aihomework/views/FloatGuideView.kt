package com.quadalio.aihomework.views

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.quadalio.aihomework.R
import density.DensityUtils

/** The tip shown once beside the floating capture button the first time it appears. */
@SuppressLint("ViewConstructor")
class FloatGuideView(context: Context) : TextView(context) {
    init {
        setText(R.string.tips_float_capture_guidance)
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundResource(R.drawable.capture_float_guide)
        val padding = DensityUtils.dp2px(8f)
        setPadding(padding, padding, padding, padding)
        maxWidth = DensityUtils.dp2px(163f)
    }
}
