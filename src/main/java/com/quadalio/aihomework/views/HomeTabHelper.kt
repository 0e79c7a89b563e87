package com.quadalio.aihomework.views

/** The home screen's tabs in the order the bottom bar and the tab host show them. */
class HomeTabHelper(val tabs: MutableList<TabItem> = mutableListOf()) {

    fun findTab(tag: String): TabItem? = tabs.firstOrNull { it.tabId == tag }
}
