/*
 * Response carrying a remaining count, which defaults to zero when not passed.
 */
package com.quadalio.aihomework.data.network.model

data class ChatRemainCountResponse(
    val remainCount: Int = 0,
)
