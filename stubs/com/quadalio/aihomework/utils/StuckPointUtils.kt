// Smallest version of src/main/java/com/quadalio/aihomework/utils/StuckPointUtils.kt (the chat-limit and subscribe prompts, which wait on the attribution listener, toasts, chat-limit tasks and faster-answer limits) for FlagSetterLambda and the chat stream: the subscribe state an interstitial's close sets, and the limit kind of the scene last asked in; goes when that file is built.
package com.quadalio.aihomework.utils

import androidx.lifecycle.MutableLiveData

object StuckPointUtils {

    val subscribeState = MutableLiveData(false)

    /** The limit kind (consumeStuck's type) of the chat scene that sent last. */
    var stuckState = 0
        private set

    fun updateStuckState(type: Int) {
        stuckState = type
    }
}
