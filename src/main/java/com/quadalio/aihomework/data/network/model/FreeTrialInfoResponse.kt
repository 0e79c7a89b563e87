/*
 * Free-chance counts plus a messageId that stays mutable after construction; implements
 * java.io.Serializable.
 */
package com.quadalio.aihomework.data.network.model

import java.io.Serializable

data class FreeTrialInfoResponse(
    val popFreeChance: Int = 0,
    val totalFreeChance: Int = 0,    // 总次数
    var messageId:String="" // 消息id
) : Serializable
