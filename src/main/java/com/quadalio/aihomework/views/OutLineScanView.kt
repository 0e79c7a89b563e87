package com.quadalio.aihomework.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import density.DensityUtils

/**
 * The scan animation over a picture being recognised: a line that sweeps down the picture's
 * outline, again and again, until stopped.
 */
class OutLineScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var bitmap: Bitmap? = null
    private val imageMatrix = Matrix()

    /** Where the picture shows, in this view's coordinates. */
    val outline = RectF()

    /** How far down the outline the line is, 0 at the top and 1 at the bottom. */
    var progress = 0f
        private set

    private var animator: ValueAnimator? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4D7CFF")
        strokeWidth = DensityUtils.dp2px(2f, context).toFloat()
    }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4D7CFF")
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp2px(1f, context).toFloat()
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        updateOutline()
    }

    /** The matrix the picture is shown with, so that the outline lies over it. */
    fun setMatrix(matrix: Matrix) {
        imageMatrix.set(matrix)
        updateOutline()
    }

    private fun updateOutline() {
        val b = bitmap
        if (b == null) {
            outline.setEmpty()
        } else {
            outline.set(0f, 0f, b.width.toFloat(), b.height.toFloat())
            imageMatrix.mapRect(outline)
        }
        invalidate()
    }

    val isAnimating: Boolean
        get() = animator?.isRunning == true

    fun startAnim() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnim() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (outline.isEmpty || animator == null) return
        canvas.drawRect(outline, outlinePaint)
        val y = outline.top + outline.height() * progress
        canvas.drawLine(outline.left, y, outline.right, y, linePaint)
    }
}
