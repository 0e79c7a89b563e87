package com.quadalio.aihomework.data.network.model

/**
 * 悬浮提问状态开关
 * @param functionSwitch 1-开启，0-关闭
 * @param alertSwitch 1-开启，0-关闭
 */
data class FloatingSearchSwitch(
    val functionSwitch: Int = 1,
    val alertSwitch: Int = 0
)
