/*
 * Popup that shows a list of model scenes from a data-bound layout, sized from the item count. It
 * binds itself into the layout, stores the click callback in a sparse array keyed 10, dismisses on
 * outside touches and has a transparent background.
 */
package com.quadalio.aihomework.views

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.PopupWindow
import chat.PopupDismissListener
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.databinding.LayoutPopwindowModelChooseBinding
import app.core.ServiceLocator
import density.DensityUtils
import java.lang.ref.WeakReference

class ModelChoosePopup(activity: Activity, val items: ArrayList<ModelScene>, handler: ItemClickCallback)  : PopupWindow(activity) {

    val handlers = SparseArray<ItemClickCallback>()

    init {
        val binding = LayoutPopwindowModelChooseBinding.inflate(LayoutInflater.from(activity))

        handlers.put(10, handler)

        // The popup itself is set as a layout variable under the same key 10 used for the handler.
        binding.setVariable(10, this)
        isOutsideTouchable = true
        isFocusable = true

        inputMethodMode = INPUT_METHOD_NOT_NEEDED
        contentView = binding.root //得到内容View

        // One 65dp row per item plus top and bottom padding: 3 items give 195 + 34 = 229dp,
        // converted to pixels.
        height = items.size * DensityUtils.dp2px(65F, ServiceLocator.getAppContext()) + DensityUtils.dp2px(paddingDp * 2, ServiceLocator.getAppContext())
        width = DensityUtils.dp2px(paddingDp * 2 + 310F, ServiceLocator.getAppContext())

        binding.rvChatMessageMenu.setHasFixedSize(true)

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener(PopupDismissListener(1))
    }

    companion object {
        val paddingDp = 17F

        var sHasShown : Boolean = false
        var sSelectedModel : ModelScene? = null
        var instanceRef: WeakReference<ModelChoosePopup> = WeakReference(null)
    }
}
