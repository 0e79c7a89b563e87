package com.quadalio.aihomework.data.network.model

/**
 * Stops an answer stream: the reply is cut at segment cutOffSegment, character offset.
 */
data class StopReceiveRequest(
    val msgId: String,
    val cutOffSegment: Int = 0,
    val offset: Int = 0,
)
