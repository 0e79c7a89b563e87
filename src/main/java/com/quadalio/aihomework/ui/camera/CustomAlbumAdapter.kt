package com.quadalio.aihomework.ui.camera

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.camera5.AlbumItemClickListener
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The album's pictures in a grid, each a thumbnail; a tap on one goes to the adapter's callback, the album screen. */
class CustomAlbumAdapter(
    private val context: FragmentActivity,
    val items: CopyOnWriteArrayList<CustomAlbumBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var callback: CustomAlbumFragment? = null
        private set

    fun setOnAdapterCallback(callback: CustomAlbumFragment) {
        this.callback = callback
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(context, R.layout.photo_list_adapter_layout, null)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        val imageView = holder.itemView.findViewById<ImageView>(R.id.photo_list_adapter_photo_view)!!
        Glide.with(imageView).load(File(bean.path)).into(imageView)
        imageView.alpha = if (bean.enable) 1.0f else 0.5f
        imageView.setOnClickListener(AlbumItemClickListener(this, position, 0))
    }

    /** One picture of the device's album, as MediaStore lists it. */
    data class CustomAlbumBean(
        val id: String,
        var path: String,
        val size: Long,
        val uri: Uri,
        val mimeType: String = "",
        val displayName: String = "",
        var enable: Boolean = true,
    ) {
        /** The picture as a file the app reads: its content uri, type and name. */
        fun convertToFileResult() = FileResult(uri, mimeType, displayName)
    }

    data class FileResult(val path: Uri, val mimeType: String, val displayName: String)
}
