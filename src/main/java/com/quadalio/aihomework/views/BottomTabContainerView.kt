package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView

/**
 * The home screen's bottom bar: one item a tab, its icon above its label. A tap reports the item's
 * index and whether it was already the selected one.
 */
class BottomTabContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val tabs = mutableListOf<TabItem>()
    private var selectedIndex = 0
    private var onItemClick: ((Int, Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun getTabs(): List<TabItem> = tabs

    fun setTabs(items: List<TabItem>) {
        tabs.clear()
        tabs.addAll(items)
        refresh()
    }

    fun addTab(item: TabItem) {
        if (tabs.none { it.tabId == item.tabId }) tabs.add(item)
    }

    fun removeTab(tag: String) {
        tabs.removeAll { it.tabId == tag }
        refresh()
    }

    fun setOnItemClickListener(listener: (Int, Boolean) -> Unit) {
        onItemClick = listener
    }

    /** Builds the items again from the tabs. */
    fun refresh() {
        removeAllViews()
        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        tabs.forEachIndexed { index, tab ->
            val item = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                setOnClickListener { onItemClick?.invoke(index, index == selectedIndex) }
            }
            item.addView(LottieAnimationView(context), LayoutParams(iconSize, iconSize))
            item.addView(TextView(context).apply {
                text = tab.tabId
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setTextColor(ContextCompat.getColorStateList(context, tab.textColorRes))
            })
            addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        setSelectedIndex(selectedIndex)
    }

    /** Marks the item of [index] picked: its label selected and its selected icon shown. */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            val item = getChildAt(i) as LinearLayout
            val tab = tabs[i]
            item.isSelected = i == index
            (item.getChildAt(0) as LottieAnimationView).setImageResource(if (i == index) tab.iconRes else tab.normalIconRes)
        }
    }
}
