/*
 * Receives splash SDK load callbacks for one SplashAdapter.load call and turns them into
 * AdLoadListener results plus statistics events. Unlike the other load listeners, every event here
 * also carries the adapter's start-type values, so a cold start reports app_active_type "1" with
 * "splash" and a hot start reports "2" with "splash_hot". Timing uses LongRef holders shared with
 * the adapter: the adapter writes the request time, and this listener writes the load time.
 */
package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.dradenor.nlog.statistics.Statistics
import app.chat.LogUtil2
import kotlin.jvm.internal.Ref
import ad.pricing.AdLoadListener

class SplashAdListener(
    private val loadedTimeRef: Ref.LongRef,
    private val requestTimeRef: Ref.LongRef,
    private val adapter: SplashAdapter,
    private val splashAd: ATSplashAd,
    private val loadListener: AdLoadListener,
) : ATSplashAdListener {
    override fun onAdClick(atAdInfo: ATAdInfo?) {
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {

    }


    /**
     * This callback only logs; no result goes to loadListener from here.
     */
    override fun onAdLoadTimeout() {
        LogUtil2.log(adapter.tag, "loadAd onAdLoadTimeout")
    }

    override fun onAdShow(atAdInfo: ATAdInfo?) {
    }

    /**
     * Reports failure with isTimeout false, null top info and an empty list before sending the
     * event; a null error yields an empty error string.
     */
    override fun onNoAdError(adError: AdError?) {
        LogUtil2.log(adapter.tag, "loadAd onNoAdError error=$adError, fullErrorInfo=${adError?.getFullErrorInfo()}")
        loadListener.onLoadResult(
            isSuccess = false,
            isTimeout = false,
            topInfo = null,
            errorInfo = adError,
            allInfo = ArrayList()
        )
        Statistics.onNlogStatEvent(
            "HGU_101",
            "app_active_type", adapter.getAppActiveType(),
            "ad_placement", adapter.getAdPlacementName(),
            "ad_placementID", adapter.placementId,
            "error", adError?.getFullErrorInfo() ?: "",
            "big_loop", "1"
        )
    }

    /**
     * The SDK's isTimeout flag goes to the caller and to both events as isOutTime "1" or "0"; for
     * example, a request at 500, a load at 1700 and isTimeout true give cost "1200" with isOutTime
     * "1".
     */
    override fun onAdLoaded(isTimeout: Boolean) {
        loadedTimeRef.element = System.currentTimeMillis()
        val cost = loadedTimeRef.element - requestTimeRef.element
        LogUtil2.log(adapter.tag, "loadAd onAdLoaded isTimeout=$isTimeout, cost :$cost")

        loadListener.onLoadResult(
            isSuccess = true,
            isTimeout = isTimeout,
            topInfo = splashAd.checkAdStatus()?.aTTopAdInfo,
            errorInfo = null,
            allInfo = splashAd.checkValidAdCaches() ?: ArrayList(),
        )
        Statistics.onNlogStatEvent(
            "HGU_007",
            "app_active_type", adapter.getAppActiveType(),
            "ad_placement", adapter.getAdPlacementName(),
            "ad_placementID", adapter.placementId,
            "isOutTime", if (isTimeout) "1" else "0",
            "big_loop", "1"
        )

        Statistics.onNlogStatEvent(
            "HGU_1033",
            "app_active_type", adapter.getAppActiveType(),
            "ad_placement", adapter.getAdPlacementName(),
            "ad_placementID", adapter.placementId,
            "times", cost.toString(),
            "isOutTime", if (isTimeout) "1" else "0",
            "big_loop", "1"
        )

    }
}
