package reply

/** A video answer as collected from its stream and kept for replay: its pages ([list]) and whether it is complete. */
data class VideoReplyData(
    var msgId: String = "",
    var freeDuration: Int = 0,
    var viewText: String = "",
    var pvalLabel: Int = 0,
    var list: ArrayList<VideoReplyItem> = arrayListOf(),
    var finished: Boolean = false,
)
