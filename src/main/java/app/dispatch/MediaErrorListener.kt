package app.dispatch

import app.ui.action.GuideViewHolder
import android.media.MediaPlayer

// Media error listener whose handling is selected by kind.
class MediaErrorListener(
    val target: Any?,
    val kind: Int,
) : MediaPlayer.OnErrorListener {
    /**
     * The return value tells MediaPlayer whether the error was handled; returning false lets it go
     * on to its completion listener.
     */
    override fun onError(mediaPlayer: MediaPlayer?, i: Int, i2: Int): Boolean {
        return when (kind) {
            else -> {
                (target as GuideViewHolder).onVideoError()
                // The error always counts as handled on this path.
                true
            }
        }
    }
}
