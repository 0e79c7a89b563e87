package com.quadalio.aihomework.data.common

import java.io.Serializable

/**
 * @property path 图片路径
 * @property degree 图片旋转角度
 *
 */
data class ReadingTaskCaptureImage(
    val path: String,
    val degree: Int
) : Serializable
