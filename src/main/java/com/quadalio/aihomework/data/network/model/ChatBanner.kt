package com.quadalio.aihomework.data.network.model

/** Show limits of the chat banner placement: open 1 shows it, at most maxDayCnt times a day. */
data class ChatBanner(
    val isOpen: Int = 0,
    val maxDayCnt: Int = 0,
)
