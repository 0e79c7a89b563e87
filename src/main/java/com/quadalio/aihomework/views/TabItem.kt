package com.quadalio.aihomework.views

/**
 * One tab of the home screen: the page it shows, its tag (also the label the bottom bar draws),
 * the label colour selector, the Lottie folders played when it is picked (day and night), and its
 * static icons, unselected and selected, for day and night.
 */
class TabItem(
    val fragmentClass: Class<*>,
    val tabId: String,
    val textColorRes: Int,
    val lightAnimPath: String,
    val nightAnimPath: String,
    val normalIconRes: Int,
    val iconRes: Int,
    val nightNormalIconRes: Int,
    val nightIconRes: Int,
)
