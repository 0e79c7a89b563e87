package com.quadalio.aihomework.ui.adNew.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adinit.AdTimeState
import app.ads.AdShowState
import app.ads.ShowAdState
import app.ads.ShowCloseState
import app.chat.LogUtil2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

/**
 * A splash placement: one TopOn splash ad loaded ahead, or loaded when asked for within the
 * placement's timeout, and shown over the whole activity.
 */
abstract class SplashAdManager(defaultPlacementId: String) : BaseAdManager(defaultPlacementId) {

    /** Set while this splash is on screen, so the other start path shows none. */
    var adShowing = false

    private var splashAd: ATSplashAd? = null
    private var onEnd: ((ShowAdState) -> Unit)? = null
    private var container: ViewGroup? = null

    /** The activity a show waits in while its ad loads. */
    private var waiting: Activity? = null
    private val handler = Handler(Looper.getMainLooper())
    private val loadTimeout = Runnable {
        LogUtil2.log("SplashAdManager", "$placementId load timeout")
        waiting = null
        end(AdShowState.LOAD_FAILED)
    }

    override fun load() {
        if (splashAd != null) return
        splashAd = ATSplashAd(context, placementId, listener).also { it.loadAd() }
    }

    /** A splash is shown when it is not banned and one has loaded, or the configuration gives one to load. */
    fun canShowAd(): Boolean = !banned && (splashAd?.isAdReady() == true || configuredPlacementId != null)

    /**
     * Shows the loaded splash, or the one loaded now if it loads within the timeout; [callback]
     * hears how the splash ended: closed, or not loaded in time.
     */
    fun showSplash(activity: Activity, callback: (ShowAdState) -> Unit) {
        onEnd = callback
        if (splashAd?.isAdReady() == true) {
            show(activity)
        } else {
            waiting = activity
            handler.postDelayed(loadTimeout, timeout.toLong())
            load()
        }
    }

    private fun show(activity: Activity) {
        val frame = FrameLayout(activity)
        activity.addContentView(
            frame,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        container = frame
        splashAd?.show(activity, frame)
    }

    /** The splash step is over: whoever waits on the ad's end time goes on. */
    private fun end(state: ShowAdState) {
        adShowing = false
        onEnd?.invoke(state)
        onEnd = null
        AdTimeState.recordAdShown()
    }

    private val listener = object : ATSplashAdListener {
        override fun onAdLoaded(isTimeout: Boolean) {
            LogUtil2.log("SplashAdManager", "$placementId onAdLoaded isTimeout=$isTimeout")
            waiting?.let { activity ->
                handler.removeCallbacks(loadTimeout)
                waiting = null
                show(activity)
            }
        }

        override fun onAdLoadTimeout() {
            LogUtil2.log("SplashAdManager", "$placementId onAdLoadTimeout")
        }

        override fun onNoAdError(adError: AdError?) {
            LogUtil2.log("SplashAdManager", "$placementId onNoAdError $adError")
            splashAd = null
            if (waiting != null) {
                handler.removeCallbacks(loadTimeout)
                waiting = null
                end(AdShowState.LOAD_FAILED)
            }
        }

        override fun onAdShow(atAdInfo: ATAdInfo?) {
            adShowing = true
        }

        override fun onAdClick(atAdInfo: ATAdInfo?) {
            LogUtil2.log("SplashAdManager", "$placementId onAdClick")
        }

        override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
            container?.let { (it.parent as? ViewGroup)?.removeView(it) }
            container = null
            splashAd = null
            end(ShowCloseState)
        }
    }
}
