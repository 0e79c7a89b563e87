// Smallest version of src/main/java/com/quadalio/aihomework/utils/StuckPointUtils.kt (the chat-limit and subscribe prompts, which wait on the attribution listener, toasts, chat-limit tasks and faster-answer limits) for FlagSetterLambda: the subscribe state an interstitial's close sets; goes when that file is built.
package com.quadalio.aihomework.utils

import androidx.lifecycle.MutableLiveData

object StuckPointUtils {

    val subscribeState = MutableLiveData(false)
}
