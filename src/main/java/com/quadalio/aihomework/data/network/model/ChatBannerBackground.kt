package com.quadalio.aihomework.data.network.model

/** Background colours of the chat banner for dark and light mode. */
data class ChatBannerBackground(
    val darkColor: String = "",
    val lightColor: String = "",
)
