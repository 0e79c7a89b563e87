package com.dradenor.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dradenor.camera.util.RotateViewAnimUtils

/**
 * A tip that turns, animated, to the device's orientation (0, 90, 180 or 270 degrees).
 */
class RotateAnimTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    fun setRotate(rotation: Int) {
        RotateViewAnimUtils.setRotation(this, rotation.toFloat())
    }
}
