package com.quadalio.aihomework.views

import android.graphics.Path
import android.graphics.RectF
import com.homework.searchai.ui.draw.base.BaseBubble
import density.DensityUtils

/**
 * One question's frame over a whole-page picture: its outline ([path], in the picture's coordinates
 * as shown, bounded by [rect]), the pager page it stands for ([pageIndex], the bubble's [index]; its
 * number is [index] + 1) and the [angle] it is turned by; [order] tells which question was picked
 * last, and [anchorX], [anchorY] place its number marker, which
 * [com.quadalio.aihomework.utils.BubbleLayoutUtils.layoutBubbles] moves off the centre where two
 * numbers would overlap.
 */
class ManyBubble(val pageIndex: Int, @JvmField var angle: Int, path: Path) : BaseBubble() {
    @JvmField
    val rect: RectF = pathRectF

    /** Raised each time the frame is picked, so the latest picked draws on top. */
    @JvmField
    var order = 0

    @JvmField
    var anchorX = 0f

    @JvmField
    var anchorY = 0f

    init {
        index = pageIndex
        content = (pageIndex + 1).toString()
        this.path = path
        path.computeBounds(rect, true)
        x = rect.centerX()
        y = rect.centerY()
        pathLeft = rect.left
        pathTop = rect.top
        pathRight = rect.right
        pathBottom = rect.bottom
        anchorX = rect.centerX()
        anchorY = rect.centerY()
    }

    companion object {
        /** The number marker's size on screen, and the room kept around it. */
        @JvmField
        val bubbleWidth = DensityUtils.dp(28)

        @JvmField
        val bubbleHeight = DensityUtils.dp(20)

        @JvmField
        val bubblePadding = DensityUtils.dp(4)
    }
}
