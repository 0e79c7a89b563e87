package com.quadalio.aihomework.data.network.model

/** Button of the chat banner: its text and where it leads. */
data class ChatBannerButton(
    val i18nMsgUrl: String = "",
    val jumpType: Int = 0,
    val jumpUrl: String = "",
)
