package com.quadalio.aihomework.ui.tutor

import com.quadalio.aihomework.core.message.messenger.AudioNew

/** One page of a tutor answer: its title and text, the pictures drawn on it and the clips that speak it. */
data class TutorReplyItemNew(
    var segment: Int = 0,
    var page: Int = 0,
    var titleText: String = "",
    var text: String = "",
    var frames: ArrayList<String> = ArrayList(),
    var audioList: ArrayList<AudioNew> = ArrayList(),
)
