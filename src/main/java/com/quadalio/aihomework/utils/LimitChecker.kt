package com.quadalio.aihomework.utils

/**
 * The chat's daily limit for free users, through StuckPointUtils' stuck point of the chat (type 0):
 * a send over the day's limit is held back (the subscribe page opens), and [check]'s callback is
 * handed on to send it once the user has subscribed.
 */
object LimitChecker {
    /** True when the send is held back; false when it may go now (and it is counted). */
    fun check(callback: (() -> Unit)?): Boolean =
        StuckPointUtils.consumeStuck(callback = callback?.let { send -> ResultListener { stopped -> if (!stopped) send() } })
}
