package com.quadalio.aihomework.data.network.model

/**
 * 登录页弹窗配置
 */
data class LoginPagePopConf(
    val askCount: Int = 5, // 提问次数
    val lifePopLimit: Int = 3, // 生命周期内允许弹出的次数限制
)
