package com.quadalio.aihomework.data.network.model

/** Picture of the chat banner for dark and light mode and where a tap on it leads. */
data class ChatBannerMaterial(
    val darkPicUrl: String = "",
    val lightPicUrl: String = "",
    val jumpType: Int = 0,
    val jumpUrl: String = "",
)
