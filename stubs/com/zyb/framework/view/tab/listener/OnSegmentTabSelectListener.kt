// Stands in for the in-house UI framework's segment tab listener (see SegmentTabLayout).
package com.zyb.framework.view.tab.listener

abstract class OnSegmentTabSelectListener {
    abstract fun onTabSelect(position: Int)

    abstract fun onTabReselect(position: Int)
}
