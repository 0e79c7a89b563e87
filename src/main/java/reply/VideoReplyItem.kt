package reply

import com.quadalio.aihomework.core.message.messenger.Audio

/** One page of a video answer: its step, page number, spoken text and clips. */
data class VideoReplyItem(
    val segment: Int = 0,
    val page: Int = 0,
    val text: String? = "",
    val audioList: ArrayList<Audio> = arrayListOf(),
)
