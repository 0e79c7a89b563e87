package com.quadalio.aihomework.utils.splitinstallmanager.ad

import android.app.Application
import android.content.Context
import app.adinit.AdInitializer

/**
 * The legacy ad flow's start state: whether TopOn has been started, which the ad calls check first.
 */
object AdStateManager {

    var hasInitTopOn = false

    /** Starts TopOn once; [next] runs on the main thread when it is started. */
    fun initTopOn(context: Context, next: () -> Unit) {
        AdInitializer.init(context.applicationContext as Application) {
            hasInitTopOn = true
            next()
        }
    }
}
