package com.quadalio.aihomework.core.message.messenger

import java.util.ArrayList

/** A "notification" of the video answer stream (version 2): one step of a page, with its title and clips; page -1 ends it. */
data class VideoAnsNotifyNew(
    val errNo: Int = 0,
    var segment: Int = 0,
    var page: Int = 0,
    var titleText: String = "",
    var text: String = "",
    val audioList: ArrayList<AudioNew> = ArrayList(),
)
