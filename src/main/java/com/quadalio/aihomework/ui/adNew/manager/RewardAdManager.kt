package com.quadalio.aihomework.ui.adNew.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.AdShowState
import app.ads.ShowAdState
import app.ads.ShowCloseState
import app.ads.ShowSuccessState
import app.chat.LogUtil2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

/** The reward video placement, loaded ahead. */
class RewardAdManager private constructor() : BaseAdManager("YOUR_REWARD_PLACEMENT_ID") {

    companion object {
        @JvmField
        val instance = RewardAdManager()
    }

    private var rewardAd: ATRewardVideoAd? = null
    private var onState: ((ShowAdState) -> Unit)? = null

    /** The activity a watch was asked in while no video had loaded; it plays there if one loads within the timeout. */
    private var waiting: Activity? = null
    private val handler = Handler(Looper.getMainLooper())
    private val loadTimeout = Runnable {
        waiting = null
        onState?.invoke(ShowCloseState)
        onState = null
    }

    override fun load() {
        if (rewardAd?.isAdReady() == true) return
        rewardAd = ATRewardVideoAd(context, placementId).also {
            it.setAdListener(listener)
            it.load()
        }
    }

    /**
     * Plays the loaded video, or the one loaded now if it loads within the timeout; [callback] hears
     * it shown, its reward ([AdShowState.Idle]) and its close, or a close when none loads in time.
     */
    fun showWithCallback(activity: Activity, scenario: String?, callback: (ShowAdState) -> Unit) {
        onState = callback
        val ad = rewardAd
        if (ad?.isAdReady() == true) {
            ad.show(activity)
        } else {
            waiting = activity
            handler.postDelayed(loadTimeout, timeout.toLong())
            load()
        }
    }

    private val listener = object : ATRewardVideoListener {
        override fun onRewardedVideoAdLoaded() {
            LogUtil2.log("RewardAdManager", "onRewardedVideoAdLoaded")
            waiting?.let { activity ->
                handler.removeCallbacks(loadTimeout)
                waiting = null
                rewardAd?.show(activity)
            }
        }

        override fun onRewardedVideoAdFailed(adError: AdError) {
            LogUtil2.log("RewardAdManager", "onRewardedVideoAdFailed $adError")
            if (waiting != null) {
                handler.removeCallbacks(loadTimeout)
                waiting = null
                onState?.invoke(ShowCloseState)
                onState = null
            }
        }

        override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
            onState?.invoke(ShowSuccessState(atAdInfo))
        }

        override fun onReward(atAdInfo: ATAdInfo) {
            onState?.invoke(AdShowState.Idle)
        }

        override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
            rewardAd = null
            onState?.invoke(ShowCloseState)
            onState = null
        }
    }
}
