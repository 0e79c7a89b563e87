package com.dradenor.camera.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An icon that turns its picture with the device while the view keeps its place; the camera's
 * rotation animation ([com.dradenor.camera.util.RotateViewAnimUtils]) drives [setRotate].
 */
open class RotateAnimImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    /** The angle, in degrees, the picture is drawn at. */
    var rotateDegrees = 0f
        private set

    fun setRotate(degrees: Float) {
        rotateDegrees = degrees
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(rotateDegrees, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
