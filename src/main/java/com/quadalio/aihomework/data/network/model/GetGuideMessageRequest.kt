package com.quadalio.aihomework.data.network.model

/**
 * isFirst is 1 on the first visit of the chat page; pageFrom names the page asking.
 */
data class GetGuideMessageRequest(
    val isFirst: Int,
    val pageFrom: Int = 0,
)
