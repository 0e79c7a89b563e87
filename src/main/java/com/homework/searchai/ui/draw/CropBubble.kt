/*
 * Builds a numbered rectangular bubble from a four-float corner array. It stores the outline path,
 * bounds, edges and center in the fields inherited from BaseBubble.
 */
package com.homework.searchai.ui.draw

import android.graphics.Path
import com.homework.searchai.ui.draw.base.BaseBubble

class CropBubble : BaseBubble {


    companion object {
        const val defaultPriority = 0

    }

    @JvmField
    var priority = defaultPriority
    @JvmField
    var questionNumberX = 0f
    @JvmField
    var questionNumberY = 0f
    constructor() {

    }

    /**
     * With loc as left, top, right, bottom, index 2 and [10, 20, 50, 80] give content "3" and
     * center (30, 50).
     */
    constructor(index: Int, loc: FloatArray) {
        content = (index + 1).toString()
        this.index = index
        path = createPath(loc)
        // This fills pathRectF, and the center and edge fields below copy from it, so it must run
        // first.
        path.computeBounds(pathRectF, true)
        x = pathRectF.centerX()
        y = pathRectF.centerY()
        pathTop = pathRectF.top
        pathBottom = pathRectF.bottom
        pathLeft = pathRectF.left
        pathRight = pathRectF.right
    }

    private fun createPath(points: FloatArray): Path {
        val path = Path()
        path.moveTo(points[0], points[1])
        path.lineTo(points[2], points[1])
        path.lineTo(points[2], points[3])
        path.lineTo(points[0], points[3])
        path.close()
        return path
    }
}
