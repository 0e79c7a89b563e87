package com.quadalio.aihomework.ui.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adinit.AdTimeState
import app.chat.LogUtil2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager

/**
 * The legacy ad flow's manager over the TopOn SDK: the splash ad loaded while the app is in the
 * background and shown at the next start, and the reward video loaded ahead for the reward slots.
 */
object AdsManager {

    private const val TAG = "AdsManager"
    private const val SPLASH_PLACEMENT_ID = "YOUR_PLACEMENT_ID"
    private const val REWARD_PLACEMENT_ID = "YOUR_REWARD_PLACEMENT_ID"
    private const val INTERSTITIAL_PLACEMENT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID"

    /** Set when the ad state is to be built again; the next start then shows no splash. */
    private var rebuild = false

    /** Set while splash ads may not be shown. */
    private var splashBanned = false

    private var splashAd: ATSplashAd? = null
    private var splashContainer: ViewGroup? = null

    /** One reward video a reward slot (type). */
    private val rewardAds = HashMap<Int, ATRewardVideoAd>()

    private var interstitialAd: ATInterstitial? = null
    private var interstitialCallback: IAdsManager.IInterstitialAdCallback? = null

    @JvmStatic
    fun isRebuild(): Boolean = rebuild

    @JvmStatic
    fun rebuild(rebuild: Boolean) {
        this.rebuild = rebuild
    }

    @JvmStatic
    fun banSplash(ban: Boolean) {
        splashBanned = ban
    }

    /** A splash is shown only once TopOn is started, splash is not banned and a splash ad has loaded. */
    @JvmStatic
    fun couldShowSplashAd(page: Int): Boolean =
        AdStateManager.hasInitTopOn && !splashBanned && splashAd?.isAdReady() == true

    @JvmStatic
    fun preloadHotLaunchAd(context: Context) {
        if (splashAd?.isAdReady() == true) return
        splashAd = ATSplashAd(context, SPLASH_PLACEMENT_ID, splashListener).also { it.loadAd() }
    }

    /**
     * Shows the loaded splash ad over the whole of [activity]; when it closes, its end time is
     * published through [AdTimeState] for the screens waiting on it.
     */
    @JvmStatic
    fun gotoAdActivity(activity: Activity) {
        val ad = splashAd ?: return
        val container = FrameLayout(activity)
        activity.addContentView(
            container,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        splashContainer = container
        ad.show(activity, container)
    }

    /** Loads the reward video of slot [type] unless one is ready; [callback] hears whether it loaded. */
    @JvmStatic
    fun preloadRewardAd(context: Context, type: Int, callback: IAdsManager.ILoadCallback?) {
        val ad = rewardAds.getOrPut(type) { ATRewardVideoAd(context, REWARD_PLACEMENT_ID) }
        if (ad.isAdReady()) {
            callback?.loadCallback(true)
            return
        }
        ad.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                callback?.loadCallback(true)
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                LogUtil2.log(TAG, "preloadRewardAd onRewardedVideoAdFailed $adError")
                callback?.loadCallback(false)
            }
        })
        ad.load()
    }

    @JvmStatic
    fun isRewardReady(type: Int): Boolean = rewardAds[type]?.isAdReady() == true

    @JvmStatic
    fun couldShowInterstitialAd(): Boolean =
        AdStateManager.hasInitTopOn && interstitialAd?.isAdReady() == true

    @JvmStatic
    fun isInterstitialAdReady(activity: Activity): Boolean = interstitialAd?.isAdReady() == true

    @JvmStatic
    fun preloadInterstitialAd(activity: Activity) {
        if (interstitialAd?.isAdReady() == true) return
        interstitialAd = ATInterstitial(activity.applicationContext, INTERSTITIAL_PLACEMENT_ID).also {
            it.setAdListener(interstitialListener)
            it.load()
        }
    }

    /** Shows the loaded interstitial; [callback] hears it shown and closed. */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, callback: IAdsManager.IInterstitialAdCallback) {
        val ad = interstitialAd ?: return
        interstitialCallback = callback
        ad.show(activity)
    }

    private val interstitialListener = object : ATInterstitialListener {
        override fun onInterstitialAdLoaded() {
            LogUtil2.log(TAG, "onInterstitialAdLoaded")
        }

        override fun onInterstitialAdLoadFail(adError: AdError?) {
            LogUtil2.log(TAG, "onInterstitialAdLoadFail $adError")
        }

        override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
            interstitialCallback?.onShow(atAdInfo)
        }

        override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
            LogUtil2.log(TAG, "onInterstitialAdClicked")
        }

        override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
            interstitialAd = null
            interstitialCallback?.onClose()
            interstitialCallback = null
        }
    }

    private val splashListener = object : ATSplashAdListener {
        override fun onAdLoaded(isTimeout: Boolean) {
            LogUtil2.log(TAG, "preloadHotLaunchAd onAdLoaded isTimeout=$isTimeout")
        }

        override fun onAdLoadTimeout() {
            LogUtil2.log(TAG, "preloadHotLaunchAd onAdLoadTimeout")
        }

        override fun onNoAdError(adError: AdError?) {
            LogUtil2.log(TAG, "preloadHotLaunchAd onNoAdError error=$adError")
            splashAd = null
        }

        override fun onAdShow(atAdInfo: ATAdInfo?) {
            Statistics.onNlogStatEvent("HGU_004", "ad_placement", "splash", "ad_placementID", SPLASH_PLACEMENT_ID)
        }

        override fun onAdClick(atAdInfo: ATAdInfo?) {
            Statistics.onNlogStatEvent("HGU_005", "ad_placement", "splash", "ad_placementID", SPLASH_PLACEMENT_ID)
        }

        override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
            splashContainer?.let { (it.parent as? ViewGroup)?.removeView(it) }
            splashContainer = null
            splashAd = null
            AdTimeState.recordAdShown()
        }
    }
}
