/*
 * Wraps MediaPlayer so its last successful transition can be read from state, which
 * TutorAudioPlayer checks before pausing, stopping or resuming. The wrapper stays registered as
 * the platform completion listener and forwards completion to completionListener.
 */
package tutor.audio

import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import java.io.IOException

//播放状态
const val IDLE = 1
const val INITIALIZED = 2
const val STARTED = 3
const val PAUSED = 4
const val STOPPED = 5
const val PLAYBACK_COMPLETED = 6

/**
 * 记录自身播放状态的MediaPlayer
 */
class TrackingMediaPlayer : MediaPlayer(), OnCompletionListener {
    /**
     * Set only after the matching super call returns, so a call that throws leaves it unchanged.
     * prepareAsync is not tracked, so a player that is still preparing reads INITIALIZED.
     */
    var state = IDLE
    var completionListener: OnCompletionListener? = null

    init {
        super.setOnCompletionListener(this)//父类中接收
    }




    override fun onCompletion(mp: MediaPlayer) {
        state = PLAYBACK_COMPLETED
        completionListener?.onCompletion(mp) //子类中回调给我们
    }

    override fun reset() {
        super.reset()
        state = IDLE
    }

    @Throws(IOException::class)
    override fun setDataSource(path: String) {
        super.setDataSource(path)
        state = INITIALIZED
    }

    override fun start() {
        super.start()
        state = STARTED
    }

    override fun pause() {
        super.pause()
        state = PAUSED
    }

    override fun stop() {
        super.stop()
        state = STOPPED
    }

    override fun setOnCompletionListener(listener: OnCompletionListener) {
        completionListener = listener
    }
}
