/*
 * Full-width, wrap-content bottom dialog in which the close icon and the operation text both
 * simply dismiss it.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseBottomDialog
import com.quadalio.aihomework.R

class PopupDialogFragment : BaseBottomDialog() {
    override fun isCancelable(): Boolean = true

    override fun getLayoutId(): Int = 2131493122

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    companion object {
        const val defaultIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because of the !! calls, a layout without iv_close or tv_operation fails here with a
        // NullPointerException.
        view.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_operation)!!.setOnClickListener {
            dismiss()
        }
    }
}
