/*
 * Binds guide pages for a ViewPager2 and keeps track of at most one page whose video should play.
 * playingPosition and currentVideoView are shared with GuideViewHolder and VideoPreparedListener:
 * holders write them when they play or stop, and attach and detach callbacks resume or stop the
 * marked page. The prepared listener starts playback only for the marked position. The lifecycle
 * owner comes from the RecyclerView on attach and is applied to every binding.
 */
package app.ui.action

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.VideoView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ItemGuideBinding

class GuideAdapter(
    val guideItems: ArrayList<TitleItem>,
    val extraBindings: SparseArray<Any>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var lifecycleOwner: LifecycleOwner? = null
    var playingPosition: Int = -1
    var currentVideoView: VideoView? = null

    override fun getItemCount(): Int = guideItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemGuideBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_guide,
            parent,
            false
        )
        return GuideViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as GuideViewHolder
        val item = guideItems[position]
        // The item is bound under a fixed variable id before the extra bindings are applied, so an
        // extra entry with the same id overrides it.
        h.binding.setVariable(17, item)
        val binding = h.binding
        extraBindings?.let {
            for (i in 0 until it.size()) {
                binding.setVariable(it.keyAt(i), it.valueAt(i))
            }
        }
        binding.setLifecycleOwner(lifecycleOwner)
        binding.executePendingBindings()
        // stopVideo clears playingPosition when it matches this holder's old adapter position, so
        // the value is saved and restored to keep the marked page while the rebound holder's video
        // is stopped.
        val keptPlayingPosition = playingPosition
        h.stopVideo()
        playingPosition = keptPlayingPosition
        holder.itemView.setTag(position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val h = holder as GuideViewHolder
        // Resumes the marked page's video when its view comes back on screen, for example after
        // scrolling back to it.
        if (h.adapterPosition == playingPosition) {
            h.playVideo(guideItems[h.adapterPosition].count)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val h = holder as GuideViewHolder
        if (h.adapterPosition == playingPosition) {
            h.stopVideo()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as GuideViewHolder).stopVideo()
    }

    /**
     * An out-of-range position changes nothing. Otherwise the current video is stopped and the new
     * position is marked, even when its page has no holder yet. In that case
     * onViewAttachedToWindow starts the video later.
     */
    fun playItemAt(vp: ViewPager2, position: Int) {
        if (position < 0 || position >= guideItems.size) return
        runCatching {
            currentVideoView?.stopPlayback()
        }
        playingPosition = position
        // ViewPager2 hosts its pages in an inner RecyclerView.
        var rv: RecyclerView? = null
        for (i in 0 until vp.childCount) {
            val child = vp.getChildAt(i)
            if (child is RecyclerView) {
                rv = child
                break
            }
        }
        val vh = rv?.findViewHolderForAdapterPosition(position)
        if (vh is GuideViewHolder) {
            vh.playVideo(guideItems[position].count)
        }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        // Bindings bound after this point observe LiveData with the RecyclerView's view-tree
        // lifecycle; after detach they get null.
        lifecycleOwner = rv.findViewTreeLifecycleOwner()
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        lifecycleOwner = null
    }
}
