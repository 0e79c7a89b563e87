package com.quadalio.aihomework.views

import android.graphics.Path
import android.graphics.RectF
import com.homework.searchai.ui.draw.base.BaseBubble
import density.DensityUtils

/**
 * A question found on a whole page: its outline on the page ([path], bounded by [rect]), its number
 * ([index] + 1) and the [angle] it is turned by; [order] tells which question was picked last, and
 * [anchorX], [anchorY] place its number marker (`BubbleLayoutUtils.layoutBubbles`).
 */
class ManyBubble(index: Int, @JvmField var angle: Int, path: Path) : BaseBubble() {
    @JvmField
    val rect: RectF = pathRectF

    @JvmField
    var order = 0

    @JvmField
    var anchorX = 0f

    @JvmField
    var anchorY = 0f

    init {
        this.index = index
        content = (index + 1).toString()
        this.path = path
        path.computeBounds(rect, true)
        x = rect.centerX()
        y = rect.centerY()
        pathLeft = rect.left
        pathTop = rect.top
        pathRight = rect.right
        pathBottom = rect.bottom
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
