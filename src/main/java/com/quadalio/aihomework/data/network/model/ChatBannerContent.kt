package com.quadalio.aihomework.data.network.model

/** Text of the chat banner and where a tap on it leads. */
data class ChatBannerContent(
    val i18nMsgUrl: String = "",
    val jumpType: Int = 0,
    val jumpUrl: String = "",
)
