package com.quadalio.aihomework.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.dradenor.permission.CallBack
import com.quadalio.aihomework.R
import density.DensityUtils

/**
 * The numbers of a pager's pages in a row, the shown page's marked; a tapped number is told to the
 * click listener with its page's index.
 */
class TopicNumberIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var viewPager: ViewPager? = null
        private set

    /** Numbers take taps. */
    var clickEnabled = true
    var topicClickListener: CallBack? = null

    /** One number for each of [pager]'s pages, which must have its adapter. */
    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        removeAllViews()
        val padding = DensityUtils.dp2px(8)
        for (i in 0 until (pager.adapter?.count ?: 0)) {
            addView(TextView(context).apply {
                text = (i + 1).toString()
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setOnClickListener(TopicIndicatorClickListener(this@TopicNumberIndicator, i))
            })
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = mark(position)
        })
        mark(pager.currentItem)
    }

    fun setIndicatorClickListener(listener: CallBack) {
        topicClickListener = listener
    }

    private fun mark(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(
                if (i == position) Color.BLACK else ContextCompat.getColor(context, R.color.whole_page_search_indicator)
            )
        }
    }
}
