package com.quadalio.aihomework.core.message.messenger

/** The video answer stream's "verification" event: the free viewing time, the question's text and kind. */
data class VideoAnsVerify(
    val errNo: Int = 0,
    val freeDuration: Int = 0,
    val viewText: String = "",
    val pvalLabel: Int = 0,
    val isRegenerate: Boolean = false,
)
