package com.quadalio.aihomework.views

import android.graphics.Path
import android.graphics.RectF
import com.homework.searchai.ui.draw.base.BaseBubble
import density.DensityUtils

/**
 * One question's frame over a whole-page picture: the frame's outline ([path], in the picture's
 * coordinates as shown), its bounds, the pager page it stands for and the page's turn. The
 * question's number is drawn at the anchor, which [com.quadalio.aihomework.utils.BubbleLayoutUtils]
 * moves off the centre where two numbers would overlap.
 */
class ManyBubble(val pageIndex: Int, var angle: Int, path: Path) : BaseBubble() {
    /** The frame's bounds. */
    @JvmField
    val rect = RectF()

    @JvmField
    var anchorX = 0f

    @JvmField
    var anchorY = 0f

    /** Raised each time the frame is picked, so the latest picked draws on top. */
    var orderNumber = 0

    init {
        index = pageIndex
        content = (pageIndex + 1).toString()
        this.path = path
        path.computeBounds(rect, true)
        pathRectF.set(rect)
        anchorX = rect.centerX()
        anchorY = rect.centerY()
    }

    companion object {
        /** The size of a question's number and the room kept around it. */
        @JvmField
        val bubbleWidth = DensityUtils.dp2px(24)

        @JvmField
        val bubbleHeight = DensityUtils.dp2px(24)

        @JvmField
        val bubblePadding = DensityUtils.dp2px(4)
    }
}
