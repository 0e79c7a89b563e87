package com.quadalio.aihomework.ui.tutor

/** A tutor answer as collected from its stream and kept for replay: its pages ([list]) and whether it is complete. */
data class TutorReplyDataNew(
    var msgId: String = "",
    var freeDuration: Int = 0,
    var viewText: String = "",
    var pvalLabel: Int = 0,
    var list: ArrayList<TutorReplyItemNew> = ArrayList(),
    var replyFinished: Boolean = false,
)
