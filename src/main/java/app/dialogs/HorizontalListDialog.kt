/*
 * Bottom dialog that shows CaptureImage items in a horizontal RecyclerView, scrolled to a start
 * position. The list and index come from the fragment arguments, and the adapter's callback
 * dismisses the dialog allowing state loss. show() commits a removal of this fragment before
 * showing it, and drops any exception.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomDialog
import app.core.ServiceLocator
import globals.AppGlobals
import density.DensityUtils
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.CaptureImage

class HorizontalListDialog : BaseBottomDialog() {
    override fun isCancelable(): Boolean = true

    override fun getLayoutId(): Int = 2131493123

    override fun getHeight(): Int = DensityUtils.dp2px(526f, AppGlobals.context)

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to index 0 and an empty list.
        val index = arguments?.getInt("EXTRA_INDEX") ?: 0
        val list = arguments?.getParcelableArrayList<CaptureImage>("EXTRA_LIST") ?: arrayListOf()

        val recyclerView = view.findViewById<RecyclerView>(R.id.rvList)!!

        recyclerView.layoutManager = LinearLayoutManager(ServiceLocator.getAppContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = ImagePreviewAdapter(list) { dismissAllowingStateLoss() }
        // A negative index becomes 0; any other index is passed to scrollToPosition unchanged.
        recyclerView.layoutManager?.scrollToPosition(if (index >= 0) index else 0)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The removal is committed before show() adds the fragment again; if either step
            // throws, for example a commit after state is saved, the error is swallowed and
            // nothing is shown.
            with(manager.beginTransaction()) {
                remove(this@HorizontalListDialog)
                commit()
                super.show(manager, tag)
            }
        } catch (_: Exception) {
        }
    }
}
