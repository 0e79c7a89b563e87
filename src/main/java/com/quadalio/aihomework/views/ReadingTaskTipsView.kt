package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The reading task's tip above the home bar, over the reading tab, the last of the bar's tabs. */
class ReadingTaskTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var count = 0

    /** The bar holds [count] tabs of equal width: the tip centres over the last one. */
    fun setCount(count: Int) {
        this.count = count
        post { place() }
    }

    private fun place() {
        val barWidth = (parent as? android.view.View)?.width ?: return
        if (count <= 0) return
        translationX = barWidth * (count - 0.5f) / count - width / 2f
    }
}
