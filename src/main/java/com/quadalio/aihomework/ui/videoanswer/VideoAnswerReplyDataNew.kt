/*
 * Holds one video answer reply and its step items as Serializable data.
 */
package com.quadalio.aihomework.ui.videoanswer

import java.io.Serializable

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class VideoAnswerReplyDataNew(
    var msgId: String = "",
    var freeDuration: Int = 0,
    var viewText: String = "",
    var pvalLabel: Int = 0,
    var items: ArrayList<VideoAnswerReplyItemNew> = arrayListOf(),
    var finished: Boolean = false,
) : Serializable
