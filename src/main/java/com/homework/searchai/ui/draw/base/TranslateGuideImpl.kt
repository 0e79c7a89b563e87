/*
 * Implements ISearchGuide as a no-op, so the callback is never invoked.
 */
package com.homework.searchai.ui.draw.base

import android.graphics.RectF
import callback.Callback

/**
 * 翻译功能的引导
 */
class TranslateGuideImpl : ISearchGuide {
    override fun showGuide(show: Boolean, callback: Callback<RectF>?) {
        // 翻译功能不显示引导，直接返回
    }
}
