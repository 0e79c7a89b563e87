package com.quadalio.aihomework.data.network.model

/** Icon of the chat banner for dark and light mode. */
data class ChatBannerIcon(
    val darkPicUrl: String = "",
    val lightPicUrl: String = "",
)
