package tutor.audio

/** What the tutor's clip player asks its screen and tells it as the clips play. */
interface AudioPlayerCallback {
    /** A clip could not be played. */
    fun onPlaybackStart()

    /** The clip at [index] started. */
    fun onTrackStarted(index: Int)

    /** The clip at [index] played to its end. */
    fun onTrackCompleted(index: Int)

    /** The last clip ([position]) of a complete answer played to its end. */
    fun onPlaybackStop(position: Int)

    /** Whether the player may go on to the next clip by itself. */
    fun isVideoAvailable(): Boolean
}
