package com.quadalio.aihomework.data.network.model

/**
 * vipStatus 1 means the user has a running subscription; expireTime is in seconds.
 */
data class GetVipInfoResponse(
    val vipStatus: Int = 0,
    val expireTime: Long = 0,
)
