package com.quadalio.aihomework.utils.splitinstallmanager.ad

import ad.interstitial.SplashLaunchCoroutine
import android.content.Context
import app.adinit.RewardCloseCallback
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.adNew.manager.RewardAdManager
import kotlin.jvm.internal.Ref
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

    /**
     * Plays a reward video of slot [state] over the activity in front; [callback] hears on its close
     * whether the reward was earned.
     */
    fun watchRewardAd(state: Int, callback: IAdsManager.IOnWatchRewardAdCallback) {
        val activity = ActivityTracker.getCurrentActivity() ?: return
        if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            RewardAdManager.instance.showWithCallback(activity, null, RewardCloseCallback(Ref.BooleanRef(), callback))
        } else {
            AdsManager.watchAd(activity, state, callback)
        }
    }
}
