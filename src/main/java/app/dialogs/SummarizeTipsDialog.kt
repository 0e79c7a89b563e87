/*
 * A bottom confirm dialog with two buttons. Each button runs a callback set through setOnConfirm
 * or setOnCancel, then dismisses. A click reads whichever callback is set at the moment of the
 * tap. showAt stores an index and shows the dialog, which neither dims the background nor can be
 * dragged.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseBottomDialog
import com.quadalio.aihomework.R

class SummarizeTipsDialog : BaseBottomDialog() {
    companion object {
        /**
         * Equals the default of selectedIndex, 0.
         */
        const val NO_INDEX = 0
    }

    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * Written only by showAt. Nothing in this class reads it.
     */
    var selectedIndex: Int = 0

    override fun shouldDimBackground() = false
    override fun getLayoutRes(): Int = R.layout.dialog_confirm2
    override fun isDraggable() = false
    override fun getWidthParam() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getHeightParam() = ViewGroup.LayoutParams.MATCH_PARENT

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    fun setOnCancel(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons run their callback before dismiss. An unset callback is skipped, and the
        // dialog still closes.
        view.findViewById<TextView>(R.id.btn_continue_setting)!!
            .setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        view.findViewById<TextView>(R.id.btn_sure)!!.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    fun showAt(manager: FragmentManager, offset: Int) {
        selectedIndex = offset
        // Shown with an empty tag.
        show(manager, "")
    }

    /**
     * Removes this fragment in its own committed transaction before showing. Any exception is
     * swallowed, so a failed show is silent.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            //新建一个事务
            val ft = manager.beginTransaction()
            ft.remove(this@SummarizeTipsDialog)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
