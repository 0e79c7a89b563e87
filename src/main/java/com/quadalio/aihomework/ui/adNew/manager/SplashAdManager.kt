package com.quadalio.aihomework.ui.adNew.manager

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adinit.AdTimeState
import app.ads.ShowAdState
import app.ads.ShowCloseState
import app.ads.ShowSuccessState
import app.chat.LogUtil2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

/**
 * A splash placement: one TopOn splash ad loaded ahead and shown over the whole activity.
 */
abstract class SplashAdManager(private val placementId: String) : BaseAdManager() {

    /** Set while this splash is on screen, so the other start path shows none. */
    var adShowing = false

    private var splashAd: ATSplashAd? = null
    private var onState: ((ShowAdState) -> Unit)? = null
    private var container: ViewGroup? = null

    override fun load() {
        if (splashAd?.isAdReady() == true) return
        splashAd = ATSplashAd(context, placementId, listener).also { it.loadAd() }
    }

    /** A splash is shown when it is not banned and one has loaded. */
    fun canShowAd(): Boolean = !banned && splashAd?.isAdReady() == true

    /** Shows the loaded splash; [callback] hears it shown, then closed. */
    fun showSplash(activity: Activity, callback: (ShowAdState) -> Unit) {
        val ad = splashAd ?: return
        onState = callback
        val frame = FrameLayout(activity)
        activity.addContentView(
            frame,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        container = frame
        ad.show(activity, frame)
    }

    private val listener = object : ATSplashAdListener {
        override fun onAdLoaded(isTimeout: Boolean) {
            LogUtil2.log("SplashAdManager", "$placementId onAdLoaded isTimeout=$isTimeout")
        }

        override fun onAdLoadTimeout() {
            LogUtil2.log("SplashAdManager", "$placementId onAdLoadTimeout")
        }

        override fun onNoAdError(adError: AdError?) {
            LogUtil2.log("SplashAdManager", "$placementId onNoAdError $adError")
        }

        override fun onAdShow(atAdInfo: ATAdInfo?) {
            adShowing = true
            onState?.invoke(ShowSuccessState(atAdInfo))
        }

        override fun onAdClick(atAdInfo: ATAdInfo?) {
            LogUtil2.log("SplashAdManager", "$placementId onAdClick")
        }

        override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
            container?.let { (it.parent as? ViewGroup)?.removeView(it) }
            container = null
            splashAd = null
            adShowing = false
            onState?.invoke(ShowCloseState)
            onState = null
            AdTimeState.recordAdShown()
        }
    }
}
