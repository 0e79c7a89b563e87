package com.quadalio.aihomework.core.message.messenger

import java.util.ArrayList

/**
 * A "notification" of the video answer stream (version 2): one step of a page, with its title,
 * the pictures drawn on it ([frames]) and its clips; page -1 ends it.
 */
data class VideoAnsNotifyNew(
    val errNo: Int = 0,
    var segment: Int = 0,
    var page: Int = 0,
    var titleText: String = "",
    var text: String = "",
    val audioList: ArrayList<AudioNew> = ArrayList(),
    val frames: ArrayList<String>? = null,
) {
    /** The clips, none when the event leaves them out (Gson may leave the field null). */
    @Suppress("USELESS_ELVIS")
    val safeAudioList: ArrayList<AudioNew> get() = audioList ?: ArrayList()

    val safeFrames: ArrayList<String> get() = frames ?: ArrayList()
}
