/*
 * A bottom dialog that the user cannot cancel, filling the height and wrapping its width. Once its
 * view exists, it attaches listeners to the OK view, the terms view and the checkbox, then logs
 * the display event GUB_211.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseBottomDialog
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.dradenor.nlog.statistics.Statistics

class AgreementDialog(
    val callback: () -> Unit
) : BaseBottomDialog(), MMKVOwner {

    override fun getLayoutRes(): Int = R.layout.dialog_super_ai_hint_layout

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCancelable(): Boolean = false

    override fun isFullHeight(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tv_ok and tv_terms must exist in the layout, because the !! throws otherwise. Their
        // listeners differ only by the index 0 or 1 they are built with. The checkbox is optional
        // and is skipped when it is absent.
        view.findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener(ActionClickListener(this, 0))

        view.findViewById<TextView>(R.id.tv_terms)!!.setOnClickListener(ActionClickListener(this, 1))
        view.findViewById<CheckBox>(R.id.check_box)?.setOnCheckedChangeListener(OnCheckedChangeHandler(1))

        // The stored timestamp is only read here; its value is not used.
        SuperAiDialogManager.lastCheckTimeStamp
        Statistics.onNlogStatEvent("GUB_211")
    }

    /**
     * Removes this fragment in its own committed transaction, then shows it. Any exception from
     * either step is caught and dropped, so a failed show leaves no dialog and raises no error.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

}
