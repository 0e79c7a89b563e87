package com.quadalio.aihomework.data.network.model

/** Text button of the cover page: its text and where it leads. */
data class PhotoPageButton(
    val i18nMsgUrl: String = "",
    val jumpType: Int = 0,
    val jumpUrl: String = "",
)
