package com.quadalio.aihomework.data.network.model

/** Text button of the cover page: its text, where it leads and its fill in the dark and light styles. */
data class PhotoPageButton(
    val i18nMsgUrl: String = "",
    val jumpType: Int = 0,
    val jumpUrl: String = "",
    val darkColor: String = "",
    val lightColor: String = "",
)
