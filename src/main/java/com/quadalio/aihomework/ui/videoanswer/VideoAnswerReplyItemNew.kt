package com.quadalio.aihomework.ui.videoanswer

import com.quadalio.aihomework.core.message.messenger.AudioNew
import java.io.Serializable

/**
 * Java serialization also covers audioList, so AudioNew elements must be Serializable too.
 */
data class VideoAnswerReplyItemNew(
    val slice: Int = 0,
    var segment: Int = 0,
    val titleText: String = "",
    val text: String = "",
    val audioList: ArrayList<AudioNew> = arrayListOf()
) : Serializable {
    /** The page this step is on, which [segment] holds. */
    val page: Int get() = segment
}
