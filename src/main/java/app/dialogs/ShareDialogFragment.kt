/*
 * A full-width bottom dialog sized to its content that shows the share guide layout; its close
 * icon and its share text both release the guide dialog through FragmentClickListener.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseBottomDialog
import com.quadalio.aihomework.R

class ShareDialogFragment : BaseBottomDialog() {

    companion object {
        val dialogFlags = 0
    }

    override fun getLayoutRes() = R.layout.layout_share_ask_guide_dialog

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! calls throw if the layout lacks close_icon or share_text; modes 0 and 1 run the
        // same release.
        view.findViewById<ImageView>(R.id.close_icon)!!.setOnClickListener(FragmentClickListener(this, 0))
        view.findViewById<TextView>(R.id.share_text)!!.setOnClickListener(FragmentClickListener(this, 1))
    }
}
