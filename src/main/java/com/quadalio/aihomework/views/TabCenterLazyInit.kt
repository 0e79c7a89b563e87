/*
 * Lazy initializer picked by type: 0 puts the tab view on a software layer, while any other type
 * builds a TabAdapter with no selection, an empty list and a holder bound to the view.
 */
package com.quadalio.aihomework.views

import android.view.View

class TabCenterLazyInit(
    val tabView: com.quadalio.aihomework.views.TabCenterSelectView,
    val type: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> tabView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            else -> TabAdapter().apply {
                selectedPosition = -1
                items = ArrayList()
                listener = com.quadalio.aihomework.views.TabCenterSelectHolder(tabView)
            }
        }
    }
}
