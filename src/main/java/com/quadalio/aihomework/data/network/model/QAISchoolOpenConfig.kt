/*
 * Daily count settings for two screens, neither field having a default, so both must be supplied.
 */
package com.quadalio.aihomework.data.network.model

data class QAISchoolOpenConfig(
    //闪屏页每日次数
    val splashDailyCnt: Int,
    //Profile页每日次数
    val profileDailyCnt: Int
)
