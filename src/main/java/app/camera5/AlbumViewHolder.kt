package app.camera5

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One picture of the album grid; its view is set after creation. */
class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var ivPreview: ImageView
}
