package com.quadalio.aihomework.data.network.model

/**
 * Every field has a default, so missing keys yield empty strings and id 0; forceUpdate stays a
 * string.
 */
data class UpgradePromptRes(
    // 标题
    var title: String = "",
    // 文案
    var content: String = "",
    // 按钮文案
    var button: String = "",
    // 跳转目标页面
    var upgradejumpUrl: String = "",
    // 资源图片
    var picUrl: String = "",
    var forceUpdate: String = "",
    // 弹窗 ID
    var id:Int = 0,
)
