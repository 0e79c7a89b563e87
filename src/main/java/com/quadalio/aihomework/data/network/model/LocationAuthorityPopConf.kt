package com.quadalio.aihomework.data.network.model

/**
 * 定位权限弹窗配置
 */
data class LocationAuthorityPopConf(
    val chatCount: Int = 0, // 聊天提问流程中触发 gps 按需弹窗
    val lifePopLimit: Int = 0, // 生命周期内允许弹出的次数限制
)
