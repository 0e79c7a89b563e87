package app.dialogs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A share target's row: its name over its icon. */
class ShareItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var platformTv: TextView
}
