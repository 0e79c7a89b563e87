/*
 * Mutable chat limit settings with defaults for every field; the strategy list is nullable, though
 * it starts empty.
 */
package com.quadalio.aihomework.data.network.model

data class ChatLimitConfig(
    var chatLimitSwitch: Int = 0,
    var chatLimitType: Int = 1,
    var chatLimitJumpType: Int = 1,
    var chatLimitCount: Int = 40,
    var chatLimitStrategyList: ArrayList<Int>? = arrayListOf(),
)
