package player

import android.media.AudioAttributes
import android.media.MediaPlayer
import audioplayer.VideoPlayCallback

/**
 * Plays a video answer's clips one after another, in the order they were added. Clips may keep
 * coming while it plays; when it runs out before the answer is complete ([setComplete]) it waits
 * (buffering) and goes on with the next clip added. The screen that plays it is told as the
 * clips start and end ([setCallback]).
 */
class AudioPlayerManager private constructor() {
    private enum class State { IDLE, PREPARING, PLAYING, PAUSED, BUFFERING, STOPPED, COMPLETED }

    private val queue = ArrayList<String>()
    private var index = 0
    private var state = State.IDLE
    private var complete = false
    private var autoPlay = true
    private var player: MediaPlayer? = null
    private var callback: VideoPlayCallback? = null

    fun setCallback(callback: VideoPlayCallback?) {
        this.callback = callback
    }

    @Synchronized
    fun addAudio(url: String) {
        queue.add(url)
        if (state == State.BUFFERING && autoPlay) playAt(index)
    }

    /** No more clips will come. */
    @Synchronized
    fun setComplete(complete: Boolean) {
        this.complete = complete
        if (complete && state == State.BUFFERING) {
            state = State.COMPLETED
            callback?.onAllPlayComplete(queue.size - 1)
        }
    }

    fun setFinished(finished: Boolean) = setComplete(finished)

    /** Whether the next clip starts by itself. */
    @Synchronized
    fun setAutoPlay(autoPlay: Boolean = false) {
        this.autoPlay = autoPlay
    }

    /** Plays from the current clip; before the answer is ready it waits for its clips. */
    @Synchronized
    fun start() {
        autoPlay = true
        if (callback?.isVideoReady() == false) {
            state = State.BUFFERING
            callback?.onPlayLoading()
            return
        }
        playAt(index)
    }

    @Synchronized
    fun seekTo(position: Int) {
        index = position.coerceAtLeast(0)
        if (state != State.IDLE && state != State.STOPPED) playAt(index)
    }

    @Synchronized
    fun pause() {
        if (state == State.PLAYING) {
            player?.pause()
            state = State.PAUSED
        }
    }

    @Synchronized
    fun resume() {
        if (state == State.PAUSED) {
            player?.start()
            state = State.PLAYING
        }
    }

    /** Stops playing; with [clear] the clips are forgotten too. */
    @Synchronized
    fun stop(clear: Boolean = false) {
        releasePlayer()
        if (clear) {
            queue.clear()
            index = 0
            complete = false
        }
        state = State.STOPPED
    }

    /** Forgets every clip. */
    @Synchronized
    fun reset() {
        releasePlayer()
        queue.clear()
        index = 0
        complete = false
        state = State.IDLE
    }

    fun isPlaying() = state == State.PLAYING
    fun isPreparing() = state == State.PREPARING
    fun isBuffering() = state == State.BUFFERING
    fun isPaused() = state == State.PAUSED
    fun isCompleted() = state == State.COMPLETED
    fun isStopped() = state == State.STOPPED

    private fun playAt(position: Int) {
        releasePlayer()
        val url = queue.getOrNull(position)
        if (url == null) {
            state = if (complete) State.COMPLETED else State.BUFFERING
            if (complete) callback?.onAllPlayComplete(position - 1) else callback?.onPlayLoading()
            return
        }
        index = position
        state = State.PREPARING
        val mp = MediaPlayer()
        player = mp
        mp.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
        mp.setOnPreparedListener { synchronized(this) { it.start(); state = State.PLAYING; callback?.onPlayStart(index) } }
        mp.setOnCompletionListener {
            synchronized(this) {
                callback?.onPlayComplete(index)
                if (autoPlay && callback?.isContinueEnabled() != false) playAt(index + 1) else state = State.PAUSED
            }
        }
        mp.setOnErrorListener { _, _, _ -> synchronized(this) { callback?.onPlayError(); playAt(index + 1) }; true }
        runCatching { mp.setDataSource(url); mp.prepareAsync() }.onFailure { playAt(position + 1) }
    }

    /** The screen that plays it has gone: the clips are forgotten and the screen is told nothing more. */
    @Synchronized
    fun release() {
        reset()
        callback = null
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = AudioPlayerManager()

        @JvmStatic
        fun getInstance(): AudioPlayerManager = instance
    }
}
