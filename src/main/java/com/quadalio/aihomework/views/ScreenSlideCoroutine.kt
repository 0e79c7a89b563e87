/*
 * Slides an OpenScreenSubscribeView's content down by screenHeight over 200 ms, with
 * ViewAnimatorListener type 0 attached, after posting false to the shared showingState.
 */
package com.quadalio.aihomework.views

import android.animation.ObjectAnimator
import app.subscribe.SubscribeManager

internal fun slideScreenOut(sl: OpenScreenSubscribeView) {
    p4.j_2.l = false
    OpenScreenSubscribeView.showingState.postValue(false)
    ObjectAnimator.ofFloat(sl.contentView, "translationY", 0f, sl.screenHeight).apply {
        addListener(ViewAnimatorListener(sl, 0))
        setDuration(200)
        start()
    }
    // This is reset as soon as start() returns, not when the slide finishes.
    SubscribeManager.isInitialized = false
}
