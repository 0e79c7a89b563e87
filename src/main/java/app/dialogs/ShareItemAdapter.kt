package app.dialogs

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import android.content.ActivityNotFoundException
import android.content.Intent

class ShareItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutMode: Int = 0
    private val columnMode: Int = 0
    private var selectedIndex = 0
    private var hasSelection = false
    private var label = ""

    /**
     * Count and binding both read ShareManager.getShareApps() each time, so the list must not
     * change without a notify call.
     */
    override fun getItemCount(): Int = ShareManager.getShareApps().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ShareItemViewHolder
        // The list is cast per item; a non-ShareItem entry fails here with ClassCastException.
        val item = ShareManager.getShareApps()[position] as ShareItem
        viewHolder.platformTv.text = viewHolder.platformTv.context.getText(item.nameID)
        viewHolder.platformTv.setCompoundDrawablesWithIntrinsicBounds(
            null, ServiceLocator.appContext.getDrawable(item.drawableId), null, null
        )
        viewHolder.platformTv.setOnClickListener {
            // The share text goes to the item's app; the catch-all item, and an app the phone lacks,
            // offer every app that takes it. The sheet closes either way.
            selectedIndex = viewHolder.bindingAdapterPosition
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, label)
            try {
                it.context.startActivity(if (item.isCopyLink) Intent.createChooser(send, null) else send.setPackage(item.packageName))
            } catch (e: ActivityNotFoundException) {
                it.context.startActivity(Intent.createChooser(send.setPackage(null), null))
            }
            ShareManager.dismissCurrentSheet()
        }
    }

    /** The text the items share; [selected] marks it as chosen by the user. */
    fun setShareData(text: String, selected: Boolean) {
        label = text
        hasSelection = selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(2131493266, parent, false)

        val viewHolder = ShareItemViewHolder(view)
        viewHolder.platformTv = view.findViewById<TextView>(2131297772)!!
        // A quarter of the real screen width, or -1 / 4 without a window manager
        viewHolder.platformTv.width = (ContextCompat.getSystemService(
            ServiceLocator.appContext, WindowManager::class.java
        )?.let {
            Point().apply {
                it.defaultDisplay.getRealSize(this)
            }
        }?.x ?: -1) / 4
        return viewHolder
    }
}
