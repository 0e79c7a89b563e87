/*
 * Only the first and last positions get an offset, on the leading or trailing side; right-to-left
 * locales swap which side of the RecyclerView is padded.
 */
package com.quadalio.aihomework.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.aihomework.utils.LocaleUtils

// Pads the first and last items so that they can be scrolled to the center.
class EdgeItemSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * Offsets are cached with the width they came from and are recomputed only when that end
     * item's measured width changes.
     */
    var firstItemOffset = 0
    var lastItemOffset = 0
    var firstItemWidth = 0
    var lastItemWidth = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapterPosition = parent.getChildViewHolder(view).bindingAdapterPosition
        val layoutManager = parent.layoutManager
        if (adapterPosition != 0 && adapterPosition != state.itemCount - 1) return
        // Unspecified measure specs give the item's wanted width even before layout; the offset is
        // half the space left, e.g. parent 1080 and item 200 give (1080-200)/2 = 440.
        view.measure(0, 0)
        val width = layoutManager?.getDecoratedMeasuredWidth(view) ?: 0
        if (adapterPosition == 0 && width != this.firstItemWidth) {
            this.firstItemWidth = width
            this.firstItemOffset = if (width == 0) 0 else (parent.width - width) / 2
        }
        if (adapterPosition == state.itemCount - 1 && width != this.lastItemWidth) {
            this.lastItemWidth = width
            this.lastItemOffset = if (width == 0) 0 else (parent.width - width) / 2
        }
        if (LocaleUtils.isRtlLocale(parent.context)) {
            if (adapterPosition == 0) outRect.right = this.firstItemOffset else outRect.left = this.lastItemOffset
        } else if (adapterPosition == 0) {
            outRect.left = this.firstItemOffset
        } else {
            outRect.right = this.lastItemOffset
        }
    }
}
