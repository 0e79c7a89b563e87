package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomDialog
import com.quadalio.aihomework.R

/** Asks whether to go on with a multi-page summary of the page kind [selectedIndex]; each answer runs its callback. */
class MultiplePageDialog : BaseBottomDialog() {
    var selectedIndex = 0
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_multiple_page

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(MultiplePageDialogClickListener(this, 0))
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(MultiplePageDialogClickListener(this, 1))
    }
}
