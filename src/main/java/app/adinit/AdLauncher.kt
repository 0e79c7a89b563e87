/*
 * Routes each ad action to one of two stacks, chosen on every call by whether the stored start
 * configuration enables the new ad strategy. One stack is the per-format managers (cold and hot
 * splash, interstitial, reward); the other is the older AdsManager. As an app-state listener, it
 * shows a hot-start splash when the app returns to the front and then clears splash bans. Shown
 * interstitials report revenue and mark a watched ad for the rating chain.
 */
package app.adinit

import android.app.Activity
import android.content.Context
import app.analytics.AnalyticsTracker
import app.ads.ShowCloseState
import app.ads.ShowSuccessState
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.rating.RatingPopupChain
import com.anythink.core.api.ATAdInfo
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.InterstitialAdManager
import com.quadalio.aihomework.ui.adNew.manager.RewardAdManager
import com.quadalio.aihomework.utils.FlagSetterLambda
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import org.json.JSONObject

/**
 * app层广告管理类。
 */
object AdLauncher : ActivityTracker.AppStateListener {

    /**
     * Back from the background (a hot start), the splash ad loaded while the app was away shows over
     * the activity coming to the front.
     */
    override fun onAppForeground(activity: Activity, coldStart: Boolean) {
        // A cold start shows no splash from this method; only a return from the background does.
        if (coldStart) return
        if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            val manager = HotSplashAdManager.instance
            if (manager.canShowAd()) manager.showSplash(activity) {}
        } else if (AdsManager.couldShowSplashAd(1)) {
            AdsManager.gotoAdActivity(activity)
        }
        // A ban holds back the splash of this one return (from the settings, a browser, an ad's page).
        ColdSplashAdManager.instance.banned = false
        // Both stacks' bans are cleared whatever the strategy. This happens after the splash
        // decision, so a ban set before leaving still suppresses exactly this one splash.
        HotSplashAdManager.instance.banned = false
        AdsManager.banSplash(false)
    }

    /** Once the app has been in the background, its next start is a hot one. */
    override fun onAppBackground() {
        AppPreferences.defaultEnabled = false
    }

    /**
     * Bans splash ads on whichever stack is active; the next onAppForeground clears the ban again.
     */
    fun updateSplashStrategy() {
        if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            ColdSplashAdManager.instance.banned = true
            HotSplashAdManager.instance?.banned = true
        } else {
            AdsManager.banSplash(true)
        }
    }

    /**
     * This is not a pure check: on the new strategy, each call first adds one use to the
     * interstitial manager's saved record and only then asks canShowAd, so two calls count two
     * uses.
     */
    fun canShowInterstitial(): Boolean {
        return if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            InterstitialAdManager.instance.run {
                val record = currentRecord
                record.usageCount++
                saveRecord(record)
                canShowAd()
            }
        } else {
            AdsManager.couldShowInterstitialAd()
        }
    }

    /**
     * A missing format or currency is sent as an empty string, and a missing revenue is sent as 0.
     */
    fun reportAdRevenue(adInfo: ATAdInfo) {
        val params = JSONObject()
        val adFormat = adInfo.format ?: ""
        val currency = adInfo.currency ?: ""
        val publisherRevenue = adInfo.publisherRevenue ?: 0
        params.put("af_adrev_ad_type", adFormat)
        params.put("af_currency", currency)
        params.put("af_revenue", publisherRevenue)
        AnalyticsTracker.sendJsonEvent("af_ad_view", params)
    }

    fun preloadHotLaunchAd(context: Context) {
        if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            BaseAdManager.preload(HotSplashAdManager.instance)
        } else {
            AdsManager.preloadHotLaunchAd(context)
        }
    }

    /**
     * On the legacy path, the SDK is initialized first if needed, and the preload runs in its
     * callback. Once the SDK is initialized, a load starts only when no interstitial is ready. A
     * null activity skips the legacy preload but not the SDK init.
     */
    fun preloadInterstitialAd(context: Activity?) {
        if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            BaseAdManager.preload(InterstitialAdManager.instance)
        } else {
            if (!AdStateManager.hasInitTopOn) {
                AdStateManager.initTopOn(ServiceLocator.application) {
                    if (context != null) {
                        AdsManager.preloadInterstitialAd(context)
                    }
                }
            } else if (context != null) {
                if (!AdsManager.isInterstitialAdReady(context)) {
                    AdsManager.preloadInterstitialAd(context)
                }
            }
        }
    }

    /**
     * Works like preloadInterstitialAd, with state choosing the legacy reward slot; the new
     * strategy ignores it. After a fresh SDK init the legacy preload gets RewardPreloadCallback,
     * otherwise RewardLoadCallback.
     */
    fun preloadRewardAd(state: Int, context: Activity?) {
        if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            BaseAdManager.preload(RewardAdManager.instance)
        } else {
            if (!AdStateManager.hasInitTopOn) {
                AdStateManager.initTopOn(ServiceLocator.application) {
                    if (context != null) {
                        AdsManager.preloadRewardAd(context, state, RewardPreloadCallback())
                    }
                }
            } else if (context != null) {
                if (!AdsManager.isRewardReady(state)) {
                    AdsManager.preloadRewardAd(context, state, RewardLoadCallback())
                }
            }
        }
    }


    /**
     * On the new strategy, a close state fires the trigger, and a success state marks a watched ad
     * and reports revenue when ad info is present. Other states are ignored.
     */
    fun showInterstitialAd(activity: Activity) {
        val trigger = FlagSetterLambda.True
        if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
            InterstitialAdManager.instance.showWithCallback(activity, null) { adState ->
                if (adState is ShowCloseState) {
                    trigger()
                } else if (adState is ShowSuccessState) {
                    RatingPopupChain.markWatchedAd()
                    adState.adInfo?.let { reportAdRevenue(it) }
                }
            }
        } else {
            AdsManager.showInterstitialAd(activity, InterstitialCallback())
        }
    }
}
