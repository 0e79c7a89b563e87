/*
 * Contract for showing or hiding a guide, with an optional RectF callback.
 */
package com.homework.searchai.ui.draw.base

import android.graphics.RectF
import callback.Callback

interface ISearchGuide {
    /**
     * 显示引导
     */
    fun showGuide(show: Boolean, callback: Callback<RectF>?)
}
