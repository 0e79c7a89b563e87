package com.quadalio.aihomework.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ixmerio.SearchAnimatorListener

/**
 * An on/off switch. A tap flips it; a press held ([SwitchAnimRunnable]) lifts the thumb so that a
 * drag moves it, and letting go settles it on the nearer side. Each slide runs on one animator:
 * [SwitchButtonAnimatorUpdater] takes the drawn thumb from [thumbStart] to [thumbEnd], and when it
 * ends its listener ([SearchAnimatorListener]) sets the state that follows and tells the listener.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * What is drawn: offsetX the track's colour, offsetY the on mark's colour, scale the radius of
     * the track's fill (0 empty, [thumbScale] full), alpha the thumb's centre x.
     */
    data class Thumb(var offsetX: Int = 0, var offsetY: Int = 0, var scale: Float = 0f, var alpha: Float = 0f)

    /** A slide's states: the thumb lifting for a drag, dragged, going back, settling where a drag let it go, a tap's flip. */
    val stateThumbShift = 1
    val targetState = 2
    val stateIdle = 3
    val stateRelease = 4
    val stateFlip = 5

    /** The slide under way, 0 when none. */
    var pendingState = 0
    var thumbCurrent: Thumb? = Thumb()
    var thumbStart: Thumb? = null
    var thumbEnd: Thumb? = null
    val colorEvaluator = ArgbEvaluator()

    /** The track's colour off and on, and the on mark's. */
    val colorFrom = Color.parseColor("#BDBDBD")
    val colorTo = Color.parseColor("#4D7CFF")
    val dragColor = Color.WHITE

    /** The thumb's centre x off and on, and the full radius of the track's fill. */
    var dragMinX = 0f
    var dragMaxX = 0f
    var thumbScale = 0f
    var isChecked = false
    var onCheckedChange: ((Boolean) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pressRunnable = SwitchAnimRunnable(this, 0)
    private var downTime = 0L
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300
        addUpdateListener(SwitchButtonAnimatorUpdater(this@SwitchButton))
        addListener(SearchAnimatorListener(this@SwitchButton, 1))
    }

    /** The listener hears the state the switch took. */
    fun applyChange() {
        onCheckedChange?.invoke(isChecked)
    }

    private fun rest(on: Boolean) = if (on) Thumb(colorTo, dragColor, thumbScale, dragMaxX) else Thumb(colorFrom, 0, 0f, dragMinX)

    private fun slide(state: Int, end: Thumb) {
        animator.cancel()
        pendingState = state
        thumbStart = (thumbCurrent ?: end).copy()
        thumbEnd = end
        animator.start()
    }

    override fun performClick(): Boolean {
        slide(stateFlip, rest(!isChecked))
        return super.performClick()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        thumbScale = h / 2f
        dragMinX = thumbScale
        dragMaxX = w - thumbScale
        thumbCurrent = rest(isChecked)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val dragged = pendingState == stateThumbShift || pendingState == targetState
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downTime = event.eventTime
                removeCallbacks(pressRunnable)
                postDelayed(pressRunnable, 100)
            }
            MotionEvent.ACTION_MOVE -> if (dragged) {
                val thumb = thumbCurrent ?: return true
                thumb.alpha = maxOf(dragMinX, minOf(dragMaxX, event.x))
                if (pendingState == targetState) {
                    thumb.offsetX = colorEvaluator.evaluate((thumb.alpha - dragMinX) / (dragMaxX - dragMinX), colorFrom, colorTo) as Int
                }
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(pressRunnable)
                if (event.eventTime - downTime <= 300) {
                    performClick()
                } else if (pendingState == targetState) {
                    val on = (thumbCurrent ?: rest(isChecked)).alpha > (dragMinX + dragMaxX) / 2
                    val changed = on != isChecked
                    isChecked = on
                    slide(if (changed) stateRelease else stateIdle, rest(on))
                } else if (dragged) {
                    slide(stateIdle, rest(isChecked))
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(pressRunnable)
                if (dragged) slide(stateIdle, rest(isChecked))
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val thumb = thumbCurrent ?: return
        val w = width.toFloat()
        val r = height / 2f
        paint.color = Color.parseColor("#EEEEEE")
        canvas.drawRoundRect(0f, 0f, w, 2 * r, r, r, paint)
        val inset = r - thumb.scale
        paint.color = thumb.offsetX
        canvas.drawRoundRect(inset, inset, w - inset, 2 * r - inset, thumb.scale, thumb.scale, paint)
        paint.color = thumb.offsetY
        canvas.drawRect(r - r / 10, r / 2, r + r / 10, r * 3 / 2, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(thumb.alpha, r, r * 0.85f, paint)
    }

    companion object {
        /** A press held lifts the thumb for a drag, unless a slide is under way. */
        @JvmStatic
        fun startToggleAnimation(button: SwitchButton) = button.run {
            if (pendingState != 0) return@run
            val end = (thumbCurrent ?: rest(isChecked)).copy()
            if (isChecked) end.offsetY = colorTo else end.scale = thumbScale
            slide(stateThumbShift, end)
        }
    }
}
