package com.quadalio.aihomework.views

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The confirm bar of a crop: while it shows, the crop view keeps it told of the crop window, in
 * the picture's own coordinates, which a confirm hands on.
 */
class CropImageConfirmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The crop window last reported, in picture coordinates. */
    val cropRect = RectF()

    fun updateCropRect(rect: RectF) {
        cropRect.set(rect)
    }
}
