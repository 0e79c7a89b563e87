package com.quadalio.aihomework.views

import app.launch.AppPreferences

/** The home screen's tabs in the order the bottom bar and the tab host show them. */
class HomeTabHelper(val tabs: MutableList<TabItem> = mutableListOf()) {

    fun findTab(tag: String): TabItem? = tabs.firstOrNull { it.tabId == tag }

    companion object {
        /** The page of the home screen showing now ("0" camera, "2" discover, "4" reading ...). */
        private var shownTab = ""

        @JvmStatic
        val currentTab: String get() = shownTab

        /** The home page type with the reading and writing tabs (types 3 and 4 of the config). */
        @JvmStatic
        fun isNewTabLayout(): Boolean = AppPreferences.initConfig?.homepageType.let { it == 3 || it == 4 }

        /**
         * The home page types whose photo questions are asked in a chat page of their own (any type
         * but 0, as the crop's confirm takes it), where a camera asked for from a chat opens over it.
         */
        @JvmStatic
        fun isSecondaryCameraEnabled(): Boolean = AppPreferences.initConfig.let { it != null && it.homepageType != 0 }

        /** A home page tells it shows. */
        @JvmStatic
        fun setCurrentTab(tab: String) {
            shownTab = tab
        }
    }
}
