package com.quadalio.aihomework.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.homework.searchai.ui.draw.base.BaseBubble
import com.homework.searchai.ui.draw.base.IImageDecorContainer

/**
 * The question frames over a whole-page picture: each bubble's outline is drawn over the picture
 * and follows it as it is zoomed and moved, the selected one stronger; a tap on a frame reports
 * that bubble's index.
 */
class ImageDecorContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), IImageDecorContainer {

    private var bubbles: List<BaseBubble> = emptyList()
    private var imgScale = 1
    private var click: ((Int) -> Unit)? = null

    /** The picture's matrix when the bubbles were placed; they move by the change from it. */
    private var placedInverse: Matrix? = null
    private val drawMatrix = Matrix()
    /** Where the picture shows; frames are not drawn outside it. */
    private val pictureRect = RectF()

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#994D7CFF")
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 5f
        color = Color.parseColor("#4D7CFF")
    }

    /** The scale of the picture the bubbles were measured on, against the one shown. */
    fun setImgScale(scale: Int) {
        imgScale = if (scale > 0) scale else 1
        invalidate()
    }

    fun setBubbles(bubbles: List<BaseBubble>) {
        this.bubbles = bubbles
        placedInverse = null
        invalidate()
    }

    fun setClick(click: (Int) -> Unit) {
        this.click = click
    }

    /** The picture's current matrix and bounds, on each draw of the picture. */
    fun setMatrixAndBounds(matrix: Matrix, bounds: Rect?, width: Int) {
        if (placedInverse == null) {
            placedInverse = Matrix().also { matrix.invert(it) }
        }
        drawMatrix.set(placedInverse)
        drawMatrix.postConcat(matrix)
        if (bounds != null) {
            pictureRect.set(bounds)
            matrix.mapRect(pictureRect)
        }
        invalidate()
    }

    override fun getDrawableMatrix(): Matrix = drawMatrix

    override fun getScaleX(imageView: Matrix): Float {
        val values = FloatArray(9)
        imageView.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** Reports the index of the bubble under the tap; true when there was one. */
    override fun handleClick(event: MotionEvent): Boolean {
        val inverse = Matrix()
        if (!drawMatrix.invert(inverse)) return false
        val point = floatArrayOf(event.x * imgScale, event.y * imgScale)
        inverse.mapPoints(point)
        val bounds = RectF()
        // the frame drawn last (on top) takes the tap
        for (bubble in bubbles.sortedBy { it.isSelected }.asReversed()) {
            bubble.path.computeBounds(bounds, true)
            if (bounds.contains(point[0], point[1])) {
                click?.invoke(bubble.index)
                return true
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bubbles.isEmpty()) return
        canvas.save()
        if (!pictureRect.isEmpty) canvas.clipRect(pictureRect)
        canvas.scale(1f / imgScale, 1f / imgScale)
        canvas.concat(drawMatrix)
        for (bubble in bubbles.sortedBy { it.isSelected }) {
            canvas.drawPath(bubble.path, if (bubble.isSelected) selectedPaint else framePaint)
        }
        canvas.restore()
    }
}
