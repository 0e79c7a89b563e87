package audio

import android.media.AudioManager

/**
 * Holds the system's audio focus while the app speaks, so that other apps' sound pauses, and gives
 * it back when the app is done.
 */
class AudioFocusHelper {
    var audioManager: AudioManager? = null

    private val listener = AudioManager.OnAudioFocusChangeListener { }

    @Suppress("DEPRECATION")
    fun requestFocus() {
        audioManager?.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager?.abandonAudioFocus(listener)
    }
}
