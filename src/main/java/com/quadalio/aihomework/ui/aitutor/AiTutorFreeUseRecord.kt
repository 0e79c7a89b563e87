/*
 * Mutable record pairing a day value with a usage duration.
 */
package com.quadalio.aihomework.ui.aitutor

data class AiTutorFreeUseRecord(
    var day: Int,
    var useDuration: Long,  // 用户使用的时长
)
