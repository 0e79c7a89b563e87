package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The subscribe page in a bottom sheet over the screen, which `app.dialogs.SubscribeDialogUtil` opens and holds. */
object SubscribeDialog {

    /** The sheet's content: the page, and where its reward video stands while the page asks for one. */
    class SubscribeDialogView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
        var isLoading = false
        var isProcessing = false
        var isWatchingAd = false
        var isAdLoading = false
        var isRewardLoaded = false
        var isTimedOut = false
        var isWaiting = false
    }
}
