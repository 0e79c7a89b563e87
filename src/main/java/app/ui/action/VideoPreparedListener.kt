/*
 * When a page's video is prepared, sets it to loop and starts it only if that page is still the
 * adapter's playing position.
 */
package app.ui.action

import android.media.MediaPlayer

class VideoPreparedListener(
    val owner: GuideViewHolder,
    val adapter: GuideAdapter,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.setLooping(true)
        if (owner.adapterPosition == adapter.playingPosition) {
            owner.videoView.start()
        }
    }
}
