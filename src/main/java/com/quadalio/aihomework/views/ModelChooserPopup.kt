/*
 * Shows a popup guide listing model scenes just above an anchor view. show() builds one
 * single-scene row for each scene, closes any guide already open through the companion's weak
 * currentPopup reference, and places the new popup so that its bottom meets the anchor's top. The
 * height is computed from the row count before showing, and a tap on the content or on an item
 * closes it.
 */
package com.quadalio.aihomework.views

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.Gravity
import android.view.ViewGroup
import com.quadalio.aihomework.data.network.model.ModelScene
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.core.ServiceLocator
import chat.ModelChooseItem
import com.quadalio.aihomework.databinding.LayoutPopwindowModelChooseGuideBinding
import com.quadalio.aihomework.databinding.RvItem
import density.DensityUtils
import java.lang.ref.WeakReference

class ModelChooserPopup(
    activity: Activity,
    val items: ArrayList<RvItem>,
    val shortcutItems: ArrayList<RvItem>,
) : PopupWindow(activity), OnItemClickListener
{
    // Each array holds one handler under the same key, built with 1 for the primary set and 0 for
    // the secondary set.
    val primaryItemTypes: SparseArray<com.quadalio.aihomework.views.ItemClickHandler>
    val secondaryItemTypes: SparseArray<com.quadalio.aihomework.views.ItemClickHandler>

    init {
        val inflater = LayoutInflater.from(activity)
        val binding =
            LayoutPopwindowModelChooseGuideBinding.inflate(inflater)
        primaryItemTypes = SparseArray<com.quadalio.aihomework.views.ItemClickHandler>().also {
            it.put(
                10,
                com.quadalio.aihomework.views.ItemClickHandler(
                    1
                )
            )
        }
        secondaryItemTypes = SparseArray<com.quadalio.aihomework.views.ItemClickHandler>().also {
            it.put(
                10,
                com.quadalio.aihomework.views.ItemClickHandler(
                    0
                )
            )
        }
        binding.setVariable(10, this)
        isOutsideTouchable = true
        isFocusable = true
        inputMethodMode = 2
        contentView = binding.root
        // Height is 65dp for each row plus 24dp, 32dp and 33dp; e.g. three scenes give
        // 195+24+32+33 = 284dp, converted to pixels. Only items counts, not shortcutItems.
        val rvMoreItemHeight = DensityUtils.dpToPx(65f, ServiceLocator.appContext) * items.size +
                DensityUtils.dpToPx(24f, ServiceLocator.appContext)
        val contentHeight = rvMoreItemHeight + DensityUtils.dpToPx(32f, ServiceLocator.appContext) +
                DensityUtils.dpToPx(33f, ServiceLocator.appContext)
        height = contentHeight
        width = DensityUtils.dpToPx(310f, ServiceLocator.appContext)
        binding.rvChatMessageMenu.setHasFixedSize(true)
        setBackgroundDrawable(ColorDrawable(0))
        // A tap on the guide closes it.
        binding.root.setOnClickListener { hide() }
    }

    override fun onItemClick(
        view: View,
        item: RvItem,
    ) {
        val modelChooseItem = item as ModelChooseItem
        hide()
    }

    companion object {
        /**
         * Held weakly, so the companion does not keep a popup alive; hide() dismisses it and
         * clears the reference.
         */
        var currentPopup = WeakReference<ModelChooserPopup>(null)
        var guideShown = false

        /** Closes the guide that is showing, if one is. */
        fun hide() {
            currentPopup.get()?.dismiss()
            currentPopup = WeakReference(null)
        }

        /**
         * Shows the guide over [container], just above [anchor] (the model chooser row): one row a model of
         * [scenes], each with its icon.
         */
        fun show(activity: Activity, anchor: View, container: ViewGroup, scenes: List<ModelScene>) {
            // Nothing is shown for a finishing activity or a detached anchor, since the popup
            // needs a live window.
            if (activity.isFinishing || !anchor.isAttachedToWindow) return
            val rows = ArrayList<RvItem>()
            for (scene in scenes) {
                rows.add(ModelChooseItem(scenes.toMutableList(), true).apply {
                    singleMode = true
                    singleScene = scene
                })
            }
            val popup = ModelChooserPopup(activity, rows, ArrayList())
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // Closing the old guide before storing the new one keeps at most one guide open
            // through this companion.
            hide()
            currentPopup = WeakReference(popup)
            // The y position is the anchor's top minus the popup height, clamped at 0 so that a
            // tall popup starts at the window top.
            popup.showAtLocation(container, Gravity.TOP or Gravity.START, location[0], maxOf(0, location[1] - popup.height))
        }
    }
}
