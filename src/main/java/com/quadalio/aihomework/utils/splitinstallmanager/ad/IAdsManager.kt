/*
 * Declares the contract for an ad manager: one-time SDK setup, splash-ad gating, rewarded and
 * interstitial ads, and a rebuild flag that can be set and read. Rewarded and interstitial ads are
 * each checked, preloaded and then shown. Outcomes of loading, watching and showing come back
 * through the nested callback interfaces rather than through return values.
 */
package com.quadalio.aihomework.utils.splitinstallmanager.ad

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo

interface IAdsManager {
    fun initTopOn(context: Context, tencentTMEcallback: (() -> Unit)?)
    fun couldShowSplashAd(page: Int  ): Boolean
    fun banSplash(banned : Boolean)

    fun updateActiveDay()
    /**
     * Rewarded-ad methods take a type that defaults to 0, so every caller that omits it shares
     * type 0.
     */
    fun isRewardReady(type: Int = 0): Boolean
    fun couldShowRewardAd(): Boolean
    fun preloadRewardAd(context: Context, type: Int = 0, callback: ILoadCallback?)
    fun watchAd(activity: Activity, type: Int = 0, callback: IAdsManager.IOnWatchRewardAdCallback)
    fun isInterstitialAdReady(activity: Activity): Boolean;
    fun couldShowInterstitialAd(): Boolean;
    fun preloadInterstitialAd(activity: Activity)
    fun showInterstitialAd(activity: Activity, callback: IInterstitialAdCallback)
    fun isRebuild() : Boolean
    fun rebuild(rebuild: Boolean)
    interface IInterstitialAdCallback {

        fun onShow(adInfo: ATAdInfo?)

        fun onClose()

    }

    /**
     * 观看激励广告的回调接口
     */
    interface IOnWatchRewardAdCallback {
        fun onRewardAdClose(success: Boolean)
    }

    interface ILoadCallback{
        fun loadCallback(loaded: Boolean)
    }
}
