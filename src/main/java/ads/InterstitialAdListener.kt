/*
 * Receives the interstitial SDK's load callbacks for one InterstitialAdapter.load call, passes
 * success or failure to the caller's AdLoadListener, and records statistics events. The two
 * LongRef holders are shared with the adapter: the adapter writes the request time just before
 * loading, and this listener writes the load time and reports the difference as the load cost. The
 * click, show, close and video callbacks are left empty.
 */
package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.dradenor.nlog.statistics.Statistics
import app.chat.LogUtil2
import kotlin.jvm.internal.Ref
import ad.pricing.AdLoadListener

class InterstitialAdListener(
    private val loadedTimeRef: Ref.LongRef,
    private val requestTimeRef: Ref.LongRef,
    private val adapter: InterstitialAdapter,
    private val interstitial: ATInterstitial,
    private val loadListener: AdLoadListener,
) : ATInterstitialListener {
    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
    }

    /**
     * On failure the caller is told first, with no top info and an empty list, and only then is
     * the error logged and sent; a null error is sent as an empty error string.
     */
    override fun onInterstitialAdLoadFail(adError: AdError?) {
        loadListener.onLoadResult(
            isSuccess = false,
            isTimeout = false,
            topInfo = null,
            errorInfo = adError,
            allInfo = ArrayList(),
        )
        LogUtil2.log(adapter.tag, "onInterstitialAdLoadFail, $adError")
        Statistics.onNlogStatEvent(
            "HGU_101",
            "ad_placement",
            "interstitial",
            "ad_placementID",
            adapter.placementId,
            "error",
            adError?.getFullErrorInfo() ?: "",
            "big_loop",
            "1"
        )
    }

    override fun onInterstitialAdLoaded() {
        loadedTimeRef.element = System.currentTimeMillis()
        // Cost is the elapsed milliseconds since the adapter stamped requestTimeRef; for example,
        // a request at 1000 and a load at 1350 give 350, which is sent as "350" in the second
        // event.
        val cost = loadedTimeRef.element - requestTimeRef.element
        LogUtil2.log(adapter.tag, "onInterstitialAdLoaded, cost :$cost")

        // Top info is null if the SDK reports no status, and a null cache list becomes an empty
        // one.
        loadListener.onLoadResult(
            isSuccess = true,
            isTimeout = false,
            topInfo = interstitial.checkAdStatus()?.aTTopAdInfo,
            errorInfo = null,
            allInfo = interstitial.checkValidAdCaches() ?: ArrayList(),
        )
        Statistics.onNlogStatEvent(
            "HGU_007",
            "ad_placement",
            "interstitial",
            "ad_placementID",
            adapter.placementId,
            "big_loop",
            "1"
        )

        Statistics.onNlogStatEvent(
            "HGU_1033",
            "ad_placement",
            "interstitial",
            "ad_placementID",
            adapter.placementId,
            "times",
            cost.toString(),
            "big_loop",
            "1"
        )
    }

    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
    }


}
