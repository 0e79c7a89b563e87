package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.quadalio.aihomework.R

/**
 * The textbook-scan panel of the camera: a tip bubble placed at the top of the framing area over
 * the textbook entries that the container holds, which show while [showList] is set and which a
 * tap on the panel folds or unfolds.
 */
class TextBooksContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val bubbleView = TextView(context).apply {
        setText(R.string.text_books_bubble_tip)
        visibility = GONE
    }

    var showList = false
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child !== bubbleView) child.visibility = if (value) VISIBLE else GONE
            }
        }

    init {
        addView(bubbleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
        // The tip bubble explains the entries in a tip dialog; a tap on the panel folds or unfolds them.
        bubbleView.setOnClickListener(TextBooksClickListener(this, 0))
        setOnClickListener(TextBooksClickListener(this, 1))
    }

    override fun onViewAdded(child: android.view.View) {
        super.onViewAdded(child)
        if (child !== bubbleView) child.visibility = if (showList) VISIBLE else GONE
    }

    fun setBubbleVisible(visible: Boolean) {
        bubbleView.visibility = if (visible) VISIBLE else GONE
    }

    fun hideBubbleView() {
        setBubbleVisible(false)
    }

    /** Places the bubble at the top of the camera's framing area. */
    fun setMiddleAreaMarginTop(top: Int) {
        val params = bubbleView.layoutParams as LayoutParams
        if (params.topMargin == top) return
        params.topMargin = top
        bubbleView.layoutParams = params
    }

    fun handleClick() {
        showList = !showList
    }
}
