package app.dialogs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One page of the image preview: its picture, its close button and its place in the list; views set after creation. */
class ImagePreviewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var imgIv: ImageView
    lateinit var closeIv: ImageView
    lateinit var textTv: TextView
}
