/*
 * Holds one model scene as a list row, with its selected and highlighted flags, drawn with the
 * crop action layout.
 */
package com.quadalio.aihomework.views

import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.databinding.RvItem

class ActionRvItem(
    val data: ModelScene,
    val selected: Boolean,
    val highlighted: Boolean,
) : RvItem {

    override val layoutRes: Int = R.layout.item_crop_action
}
