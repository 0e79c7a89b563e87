// Stands in for the in-house UI framework's segment tab switch, which the registry does not
// serve: a row of labels, one of them current; a tap makes it current and tells the listener.
package com.zyb.framework.view.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zyb.framework.view.tab.listener.OnSegmentTabSelectListener

class SegmentTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: OnSegmentTabSelectListener? = null
    var currentTab = 0
        private set

    fun setTabData(titles: Array<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 8, 24, 8)
                setOnClickListener {
                    if (index == currentTab) {
                        listener?.onTabReselect(index)
                    } else {
                        setCurrentTab(index)
                        listener?.onTabSelect(index)
                    }
                }
            })
        }
        setCurrentTab(currentTab)
    }

    fun setCurrentTab(index: Int) {
        currentTab = index
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTextColor(if (i == index) Color.BLACK else Color.WHITE)
                setBackgroundColor(if (i == index) Color.WHITE else Color.TRANSPARENT)
            }
        }
    }

    fun setOnTabSelectListener(listener: OnSegmentTabSelectListener?) {
        this.listener = listener
    }
}
