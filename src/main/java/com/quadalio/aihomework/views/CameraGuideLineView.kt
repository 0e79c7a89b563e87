package com.quadalio.aihomework.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import density.DensityUtils

/**
 * The framing guide over the camera preview: corner lines around the area between the bars above
 * and below it, with the rest of the preview dimmed while the mask shows.
 */
class CameraGuideLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** The framed area, in this view's coordinates, as last laid out. */
    val guideLineRect = RectF()

    private var extraMarginTop = 0
    private var extraMarginBottom = 0
    private var marginTopView: View? = null
    private var marginBottomView: View? = null
    private var showMask = false
    private var newLine = true

    private val sidePadding = DensityUtils.dp2px(16f, context).toFloat()
    private val cornerLength = DensityUtils.dp2px(24f, context).toFloat()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp2px(2f, context).toFloat()
    }
    private val maskPaint = Paint().apply { color = 0x66000000 }

    /** The top of the framed area, the middle between the bars. */
    val middleAreaTop: Float
        get() {
            updateGuideRect()
            return guideLineRect.top
        }

    fun setExtraMarginTop(margin: Int) {
        extraMarginTop = margin
    }

    fun setExtraMarginBottom(margin: Int) {
        extraMarginBottom = margin
    }

    /** The bar the area starts under; null starts it at this view's top. */
    fun setMarginTopView(view: View?) {
        marginTopView = view
    }

    /** The bar the area ends above; null ends it at this view's bottom. */
    fun setMarginBottomView(view: View?) {
        marginBottomView = view
    }

    fun setShowMask(show: Boolean) {
        showMask = show
    }

    fun setNewLine(show: Boolean) {
        newLine = show
    }

    /** Back to the corner lines of a fresh camera. */
    fun resetLine() {
        newLine = true
    }

    /** The device's rotation in degrees, to which the tips over the frame are turned; the frame stays. */
    var rotate = 0
        private set

    fun setRotate(rotation: Int) {
        rotate = rotation
    }

    fun show() {
        visibility = VISIBLE
        invalidate()
    }

    private fun offsetTopOf(view: View): Int {
        val own = IntArray(2)
        val other = IntArray(2)
        getLocationInWindow(own)
        view.getLocationInWindow(other)
        return other[1] - own[1]
    }

    private fun updateGuideRect() {
        val top = (marginTopView?.let { offsetTopOf(it) + it.height } ?: 0) + extraMarginTop
        val bottom = (marginBottomView?.let { offsetTopOf(it) } ?: height) - extraMarginBottom
        guideLineRect.set(sidePadding, top.toFloat(), width - sidePadding, bottom.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateGuideRect()
        val r = guideLineRect
        if (r.width() <= 0 || r.height() <= 0) return
        if (showMask) {
            canvas.drawRect(0f, 0f, width.toFloat(), r.top, maskPaint)
            canvas.drawRect(0f, r.bottom, width.toFloat(), height.toFloat(), maskPaint)
            canvas.drawRect(0f, r.top, r.left, r.bottom, maskPaint)
            canvas.drawRect(r.right, r.top, width.toFloat(), r.bottom, maskPaint)
        }
        if (newLine) {
            val c = minOf(cornerLength, r.width() / 2, r.height() / 2)
            val lines = floatArrayOf(
                r.left, r.top, r.left + c, r.top, r.left, r.top, r.left, r.top + c,
                r.right, r.top, r.right - c, r.top, r.right, r.top, r.right, r.top + c,
                r.left, r.bottom, r.left + c, r.bottom, r.left, r.bottom, r.left, r.bottom - c,
                r.right, r.bottom, r.right - c, r.bottom, r.right, r.bottom, r.right, r.bottom - c
            )
            canvas.drawLines(lines, linePaint)
        }
    }
}
