package com.quadalio.aihomework.data.network.model

/**
 * SDK 激励广告配置
 * awardDuration 每次广告奖励的时长
 * halfPopLimit 每日弹窗用户触发激励广告弹窗上限
 * explainLimit 每日后台跟进用户触发激励广告上限
 */
data class MotivationVideoCfg(
    val awardDuration: Int = 0,
    val explainLimit: Int = 0,
    val halfPopLimit: Int = 0
)
