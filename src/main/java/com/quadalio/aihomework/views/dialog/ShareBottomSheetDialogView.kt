package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ShareItemAdapter
import app.dialogs.ShareManager
import com.quadalio.aihomework.R

/** The share sheet: the apps to share to, four a row, and a close button. */
class ShareBottomSheetDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val adapter = ShareItemAdapter()

    init {
        inflate(context, R.layout.layout_share_bottom_sheet_dialog_view, this)
        setBackgroundResource(R.drawable.bg_share_bottom_sheet_dialog)
        findViewById<View>(R.id.share_bottom_sheet_close)!!.setOnClickListener { ShareManager.dismissCurrentSheet() }
        val list = findViewById<RecyclerView>(R.id.share_bottom_sheet_list)!!
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = adapter
    }

    /** The text the apps are handed. */
    fun setShareData(shareContent: String, selected: Boolean) {
        adapter.setShareData(shareContent, selected)
    }
}
