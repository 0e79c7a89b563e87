/*
 * Main-thread helpers for Java and Kotlin callers; every run and post variant funnels into
 * postDelayedOnMainThread on one shared main-looper Handler.
 */
package com.quadalio.aihomework.utils

import android.os.Handler
import android.os.Looper

object MainThreadUtil {
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val handler: Handler = mainHandler

    @JvmStatic
    fun runningOnUiThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun runOnUiThread(run: Runnable) = runOnMainThread(run)

    @JvmStatic
    fun postDelayed(delayMillis: Long, runnable: Runnable) = postDelayedOnMainThread(delayMillis, runnable)

    @JvmStatic
    fun runDelayed(delayMillis: Long, runnable: Runnable) = postDelayedOnMainThread(delayMillis, runnable)

    fun runOnMainThread(run: Runnable) = postDelayedOnMainThread(0L, run)

    fun postDelayedOnMainThread(delayMillis: Long, runnable: Runnable) {
        // Runs inline only when already on the main thread with zero delay; runOnMainThread from a
        // worker thread, or any positive delay, posts to the main queue instead.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()
            && delayMillis == 0L
        ) runnable.run() else mainHandler.postDelayed(runnable, delayMillis)
    }
}
