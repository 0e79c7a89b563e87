package com.quadalio.aihomework.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import com.quadalio.aihomework.R
import density.DensityUtils

/**
 * The floating capture button over other apps: a tap searches the screen (its click listener), a
 * drag moves its window through the [CaptureStateListener].
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class CaptureFloatView(context: Context) : TextView(context) {

    private var listener: CaptureStateListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var dragged = false

    init {
        gravity = Gravity.CENTER
        setText(R.string.capture_float_button)
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundResource(R.drawable.capture_float_button)
        width = DensityUtils.dp2px(46f)
        height = DensityUtils.dp2px(84f)
        isClickable = true
    }

    fun setOnUpdatePositionListener(listener: CaptureStateListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true
                    lastX = event.rawX
                    lastY = event.rawY
                    listener?.updatePosition(dx.toInt(), dy.toInt())
                }
                return true
            }
            MotionEvent.ACTION_UP -> if (dragged) return true
        }
        return super.onTouchEvent(event)
    }
}
