package com.quadalio.aihomework.utils.splitinstallmanager.ad

import ad.interstitial.SplashLaunchCoroutine
import android.content.Context
import app.core.ServiceLocator
import kotlinx.coroutines.launch

/**
 * The legacy ad flow's start state: whether TopOn has been started, which the ad calls check first.
 */
object AdStateManager {

    var hasInitTopOn = false

    /** Starts TopOn; [next] runs on the main thread when it is started. */
    fun initTopOn(context: Context, next: () -> Unit) {
        ServiceLocator.sessionManager.launch {
            SplashLaunchCoroutine(context.applicationContext) {
                hasInitTopOn = true
                next()
            }.invoke(this)
        }
    }
}
