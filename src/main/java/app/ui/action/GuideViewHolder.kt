/*
 * Holds one guide page binding, moves its title below the status bar and controls its VideoView.
 * playVideo and stopVideo update the adapter's shared playingPosition and currentVideoView, while
 * listeners set in init handle preparation and errors.
 */
package app.ui.action

import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.dispatch.MediaErrorListener
import com.quadalio.aihomework.databinding.ItemGuideBinding
import com.quadalio.aihomework.databinding.setMargins
import density.DensityUtils
import globals.AppGlobals
import media.MediaUtils

class GuideViewHolder(
    val adapter: GuideAdapter,
    binding: ItemGuideBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val binding: ItemGuideBinding = binding
    val videoView: VideoView = binding.videoView

    init {
        // Keep the title clear of the status bar.
        val statusHeight = DensityUtils.dpToPx(40f, AppGlobals.application) + MediaUtils.statusBarHeight(ServiceLocator.getAppContext())
        binding.titleTv.setMargins(0, statusHeight, 0, 0)
        videoView.setOnPreparedListener(VideoPreparedListener(this, adapter))
        videoView.setOnErrorListener(MediaErrorListener(this, 1))
    }

    fun playVideo(videoRes: Int) {
        val v = videoView
        // Stopping first may clear playingPosition for this holder, so it is set again afterwards;
        // the video starts only in VideoPreparedListener once the player is prepared.
        stopVideo()
        runCatching {
            v.setVideoPath("android.resource://" + ServiceLocator.getAppContext().packageName + "/" + videoRes)
        }
        adapter.playingPosition = adapterPosition
        adapter.currentVideoView = v
    }

    fun stopVideo() {
        runCatching {
            videoView.stopPlayback()
        }
        adapter.currentVideoView = null
        // The shared position is cleared only when it belongs to this holder, so stopping another
        // page leaves the marked page unchanged.
        if (adapter.playingPosition == adapterPosition) {
            adapter.playingPosition = -1
        }
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
