package audioplayer

/** What the video answer's player asks its screen and tells it as the clips play. */
interface VideoPlayCallback {
    /** Whether the player may go on to the next clip (false while the free time is used up). */
    fun isContinueEnabled(): Boolean

    /** Whether the answer has clips to play; until then a start waits for them. */
    fun isVideoReady(): Boolean

    /** The player waits for a clip that has not come yet. */
    fun onPlayLoading()

    /** The clip at [index] started. */
    fun onPlayStart(index: Int)

    /** A clip could not be played. */
    fun onPlayError()

    /** The clip at [index] played to its end. */
    fun onPlayComplete(index: Int)

    /** The last clip ([index]) of a complete answer played to its end. */
    fun onAllPlayComplete(index: Int)
}
