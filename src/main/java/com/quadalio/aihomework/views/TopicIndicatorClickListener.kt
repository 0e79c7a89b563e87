/*
 * Passes a tap on a topic number to the indicator's listener. It does so only while clicks are
 * enabled and the position is below the pager adapter's count.
 */
package com.quadalio.aihomework.views

import android.view.View

class TopicIndicatorClickListener(private val indicator: TopicNumberIndicator, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (indicator.clickEnabled && indicator.viewPager?.adapter != null && position < (indicator.viewPager?.adapter?.count ?: 0)) {
            indicator.topicClickListener?.call(position)
        }
    }
}
