package com.quadalio.aihomework.data.network.model

/**
 * The verify event of a chat ask: the server's id of the ask message, whether the answer may be
 * fed, and the chat limit state of the user.
 */
data class ChatAskResponse(
    val msgId: String = "",
    val feed: Int = 0,
    val chatLimitStatus: Int = 0,
)
