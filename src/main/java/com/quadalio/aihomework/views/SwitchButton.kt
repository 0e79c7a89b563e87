package com.quadalio.aihomework.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ixmerio.SearchAnimatorListener

/**
 * An on/off switch. A tap slides its thumb across; when the slide ends (its end listener,
 * [SearchAnimatorListener]) the switch takes the state the slide was for and tells its listener.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** How the thumb is drawn: lifted by offsetY, at scale. */
    class Thumb {
        var offsetY = 0
        var scale = 1f
    }

    /** A slide's states: none, the thumb moving, a drag let go, a tap flipping the switch. */
    val stateIdle = 0
    val stateThumbShift = 1
    val stateRelease = 2
    val stateFlip = 3

    /** The slide under way, and the state that follows it. */
    var pendingState = stateIdle
    var targetState = stateIdle
    var snapshot: Thumb? = Thumb()
    var thumbScale = 1f
    var isChecked = false
    var onCheckedChange: ((Boolean) -> Unit)? = null

    /** The thumb's place, 0 off to 1 on. */
    private var progress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener { flip() }
    }

    private fun flip() {
        if (pendingState != stateIdle) return
        pendingState = stateFlip
        targetState = stateIdle
        ValueAnimator.ofFloat(progress, if (isChecked) 0f else 1f).apply {
            duration = 200
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(SearchAnimatorListener(this@SwitchButton, 1))
            start()
        }
    }

    /** The listener hears the state the switch took. */
    fun applyChange() {
        onCheckedChange?.invoke(isChecked)
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        paint.color = if (isChecked) Color.parseColor("#4D7CFF") else Color.LTGRAY
        canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val thumb = snapshot ?: Thumb()
        canvas.drawCircle(h / 2 + (w - h) * progress, h / 2 + thumb.offsetY, h * 0.4f * thumb.scale, paint)
    }
}
