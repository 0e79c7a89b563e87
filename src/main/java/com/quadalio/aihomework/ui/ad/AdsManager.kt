package com.quadalio.aihomework.ui.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.adinit.InitTopOnCoroutine
import app.chat.LogUtil2
import ad.interstitial.HotLaunchAdListener
import ad.interstitial.InterstitialAdCallback
import ad.interstitial.InterstitialAdListener
import ad.interstitial.InterstitialAdStatusListener
import ad.interstitial.PlacementAdStatusListener
import ad.interstitial.RewardAdListener
import ad.interstitial.RewardAdStatusListener
import ad.interstitial.RewardVideoAdCallback
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.splashad.api.ATSplashAd
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.AdActivity
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.data.network.model.Advertise
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * The legacy ad flow's manager over the TopOn SDK: its start, the splash ad loaded while the app is
 * in the background and shown at the next start, the reward videos and the interstitials, each heard
 * through the tree's listeners.
 */
object AdsManager {

    private const val TAG = "AdsManager"
    private const val REWARD_PLACEMENT_ID = "YOUR_REWARD_PLACEMENT_ID"
    private const val INTERSTITIAL_PLACEMENT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID"

    /** Set when the ad state is to be built again; the next start then shows no splash. */
    private var rebuild = false

    /** Set while splash ads may not be shown. */
    var banSplashAd = false

    /** The ad settings of the start configuration. */
    val adConfig: Advertise? get() = AppPreferences.initConfig?.appAdsConf

    private var splashAd: ATSplashAd? = null

    /** Splash ads that could not be had, since the start. */
    var splashShowFailures = 0
        private set

    /** One reward video a reward slot (type). */
    private val rewardAds = HashMap<Int, ATRewardVideoAd>()

    private var interstitialAd: ATInterstitial? = null

    /** Starts TopOn (and Google Mobile Ads) with the app's settings. */
    suspend fun initAdSdk(context: Context) = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (InitTopOnCoroutine(context, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    @JvmStatic
    fun isRebuild(): Boolean = rebuild

    @JvmStatic
    fun rebuild(rebuild: Boolean) {
        this.rebuild = rebuild
    }

    @JvmStatic
    fun banSplash(ban: Boolean) {
        banSplashAd = ban
    }

    /** A splash is shown only once TopOn is started, splash is not banned and a splash ad has loaded. */
    @JvmStatic
    fun couldShowSplashAd(page: Int): Boolean =
        AdStateManager.hasInitTopOn && !banSplashAd && splashAd?.isAdReady() == true

    @JvmStatic
    fun preloadHotLaunchAd(context: Context) {
        if (splashAd?.isAdReady() == true) return
        val ad = Ref.ObjectRef<ATSplashAd?>()
        val placementId = adConfig?.hotLaunch?.hotPlacementId.orEmpty().ifBlank { "YOUR_HOT_SPLASH_PLACEMENT_ID" }
        splashAd = ATSplashAd(context, placementId, HotLaunchAdListener(Ref.LongRef(), now(), ad)).also {
            ad.element = it
            it.loadAd()
        }
    }

    /** Opens the splash ad screen over [activity]; its end time is published when it leaves. */
    @JvmStatic
    fun gotoAdActivity(activity: Activity) {
        activity.startActivity(Intent(activity, AdActivity::class.java))
    }

    /** Counts a splash ad that could not be had. */
    @JvmStatic
    fun splashAdShowFailed() {
        splashShowFailures++
        LogUtil2.log(TAG, "splashAdShowFailed $splashShowFailures")
    }

    /** Set by the reward video's listener when the reward is earned; read and cleared on its close. */
    var getReward = false

    /** Set while an interstitial is on screen, so a second one loading then is not shown. */
    var interAdShowing = false

    /** Reports that a loaded ad is asked to show, with the ad the SDK will show. */
    @JvmStatic
    fun uploadCallAdShow(status: ATAdStatusInfo?, placement: String, placementId: String, showId: String?) {
        Statistics.onNlogStatEvent(
            "CALL_AD_SHOW", "ad_placement", placement, "ad_placementID", placementId,
            "show_id", showId ?: "", "ad_info", status?.atTopAdInfo?.toString() ?: ""
        )
    }

    /** Loads the reward video of slot [type] unless one is ready; [callback] hears whether it loaded. */
    @JvmStatic
    fun preloadRewardAd(context: Context, type: Int, callback: IAdsManager.ILoadCallback?) {
        rewardAds[type]?.takeIf { it.isAdReady() }?.let {
            callback?.loadCallback(true)
            return
        }
        val ad = ATRewardVideoAd(context, REWARD_PLACEMENT_ID)
        rewardAds[type] = ad
        ad.setAdListener(RewardVideoAdCallback(callback, Ref.LongRef(), now(), type, ad))
        ad.setAdSourceStatusListener(RewardAdStatusListener(type))
        ad.load()
    }

    @JvmStatic
    fun isRewardReady(type: Int = 0): Boolean = rewardAds[type]?.isAdReady() == true

    /**
     * Plays the reward video of slot [type], the loaded one or one loaded now; [callback] hears on
     * its close whether the reward was earned.
     */
    @JvmStatic
    fun watchAd(activity: Activity, type: Int, callback: IAdsManager.IOnWatchRewardAdCallback) {
        val ad = rewardAds.remove(type) ?: ATRewardVideoAd(activity, REWARD_PLACEMENT_ID)
        val showId = UUID.randomUUID().toString()
        val requested = now()
        ad.setAdListener(
            RewardAdListener(Ref.LongRef(), ad, "reward_video", type, showId, activity, requested, Ref.LongRef(), requested, callback)
        )
        ad.setAdSourceStatusListener(PlacementAdStatusListener("reward_video", type, showId))
        if (ad.isAdReady()) {
            uploadCallAdShow(ad.checkAdStatus(), "reward_video", REWARD_PLACEMENT_ID, showId)
            ad.show(activity)
        } else {
            ad.load()
        }
    }

    @JvmStatic
    fun couldShowInterstitialAd(): Boolean =
        AdStateManager.hasInitTopOn && interstitialAd?.isAdReady() == true

    @JvmStatic
    fun isInterstitialAdReady(activity: Activity): Boolean = interstitialAd?.isAdReady() == true

    @JvmStatic
    fun preloadInterstitialAd(activity: Activity) {
        if (interstitialAd?.isAdReady() == true) return
        interstitialAd = ATInterstitial(activity.applicationContext, INTERSTITIAL_PLACEMENT_ID).also {
            it.setAdListener(InterstitialAdCallback(Ref.LongRef(), now(), it))
            it.load()
        }
    }

    /** Tells that an interstitial has been shown. */
    @JvmStatic
    fun onInterstitialAdShow(shown: Boolean) {
        LogUtil2.log(TAG, "onInterstitialAdShow $shown")
    }

    /**
     * Shows the loaded interstitial, or one loaded now; [callback] hears it shown and closed. The
     * next one is preloaded as this one shows.
     */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, callback: IAdsManager.IInterstitialAdCallback) {
        val ad = interstitialAd ?: ATInterstitial(activity.applicationContext, INTERSTITIAL_PLACEMENT_ID)
        interstitialAd = null
        val showId = UUID.randomUUID().toString()
        val requested = now()
        ad.setAdListener(InterstitialAdListener(ad, showId, activity, Ref.LongRef(), requested, Ref.LongRef(), requested, callback))
        ad.setAdSourceStatusListener(InterstitialAdStatusListener(showId))
        if (ad.isAdReady() && !interAdShowing) {
            interAdShowing = true
            uploadCallAdShow(ad.checkAdStatus(), "interstitial", INTERSTITIAL_PLACEMENT_ID, showId)
            ad.show(activity)
        } else if (!ad.isAdReady()) {
            ad.load()
        }
    }

    private fun now() = Ref.LongRef().apply { element = System.currentTimeMillis() }
}
