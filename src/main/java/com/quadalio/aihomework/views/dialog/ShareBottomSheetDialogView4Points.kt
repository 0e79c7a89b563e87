/*
 * Renders the points-reward share sheet, showing the reward and invite code and wiring a copy
 * action, a close button and a four-column grid of share targets. The grid's adapter is also kept
 * in a field so that setShareData can push content into it after construction.
 */
package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import com.quadalio.aihomework.utils.ThemeUtils
import toast.ToastUtil as ToastUtils
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences
import ij.ClipboardHelper

class ShareBottomSheetDialogView4Points @JvmOverloads constructor(
    context: Context,
    inviteCode: String,
    points: Int,
    source: Int,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var adapter: ShareItemAdapter? = null

    init {
        inflate(context, R.layout.com_homework_layout_share_points, this)
        setBackgroundResource(R.drawable.bg_share_bottom_sheet_dialog)
        // A plus sign is prefixed, so 50 points display as "+50".
        findViewById<TextView>(R.id.points).text = "+$points"
        findViewById<TextView>(R.id.refer_code).text = inviteCode
        // The code group gets a gray background in dark mode and an orange one otherwise.
        findViewById<ConstraintLayout>(R.id.refer_code_group).background =
            if (ThemeUtils.isDarkMode()) context.getDrawable(R.drawable.bg_main_copy_refer_code_gray)
            else context.getDrawable(R.drawable.bg_main_copy_refer_code_orange)
        // Copying shows a toast, writes the code to the clipboard and stores it in preferences.
        // Only source 1 also logs H68_016.
        findViewById<TextView>(R.id.copy).setOnClickListener {
            val msg =
                ServiceLocator.appContext().getString(R.string.common_copied)
            ToastUtils.show(msg)
            ClipboardHelper.copy(ServiceLocator.appContext(), inviteCode)
            AppPreferences.saveInviteCode(inviteCode)
            if (source == 1) {
                Statistics.onNlogStatEvent("H68_016")
            }
        }
        findViewById<View>(R.id.share_bottom_sheet_close).setOnClickListener {
            ShareBottomSheetDialog.close()
        }
        findViewById<RecyclerView>(R.id.share_bottom_sheet_list).apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(
                GridItemDecoration(
                    0,
                    context.DP(24)
                )
            )
            // Here the bare adapter is the RecyclerView's property, since that is the innermost
            // receiver. The next line stores the same instance in this view's field.
            adapter = ShareItemAdapter(1, source)
            this@ShareBottomSheetDialogView4Points.adapter = adapter as ShareItemAdapter
        }
    }

    /**
     * This does nothing while adapter is null; otherwise it forwards the content with false as the
     * second argument.
     */
    fun setShareData(shareContent: String) {
        adapter?.setShareData(shareContent, false)
    }
}
