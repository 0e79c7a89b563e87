package tutor

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import audio.AudioFocusHelper
import globals.AppGlobals

/**
 * The AI tutor's voice: it speaks the tutor's lines, holding the audio focus while it does. A line
 * that comes while the call's screen is away waits until the screen is back ([playPending]).
 */
class AiTutorVoiceClient private constructor() {

    /** The call's screen is in front: lines are spoken as they come. */
    var isForeground = true

    private var pendingUrl: String? = null
    private var player: MediaPlayer? = null

    val focus = AudioFocusHelper().apply {
        audioManager = AppGlobals.application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /** A line came while the screen was away. */
    val hasPending: Boolean get() = pendingUrl != null

    /** Speaks the line at [url], or keeps it while the screen is away. */
    fun play(url: String) {
        if (!isForeground) {
            pendingUrl = url
            return
        }
        player?.release()
        focus.requestFocus()
        player = MediaPlayer().apply {
            setOnPreparedListener { it.start() }
            setOnCompletionListener { focus.abandonFocus() }
            runCatching {
                setDataSource(url)
                prepareAsync()
            }
        }
    }

    fun playPending() {
        val url = pendingUrl ?: return
        pendingUrl = null
        play(url)
    }

    fun pausePlayer() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resumePlayer() {
        player?.start()
    }

    companion object {
        private val shared by lazy { AiTutorVoiceClient() }

        @JvmStatic
        fun getInstance(): AiTutorVoiceClient = shared
    }
}
