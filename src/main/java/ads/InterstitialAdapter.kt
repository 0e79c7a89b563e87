/*
 * Interstitial implementation of AdAdapter. Every method asks getInterstitial for an
 * ATInterstitial built from the stored context and placement, so status queries, load and show
 * each work on their own instance. load attaches a load listener that shares the timing refs,
 * stamps the request time and starts loading; show attaches a listener that drives the show-state
 * callback.
 */
package ads

import android.app.Activity
import android.content.ContextWrapper
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitial
import com.dradenor.nlog.statistics.Statistics
import kotlin.jvm.internal.Ref
import app.ads.AdShowState
import ad.pricing.AdLoadListener

class InterstitialAdapter(
    context: ContextWrapper,
    adPlacementId: String
) : AdAdapter(context, adPlacementId) {
    override fun getTopAdInfo(): ATAdInfo? {
        return getInterstitial().checkAdStatus()?.aTTopAdInfo
    }

    override fun isReady(): Boolean {
        return getInterstitial().checkAdStatus()?.isReady ?: false
    }

    override fun load(loadAdListener: AdLoadListener) {
        val requestTimeRef = Ref.LongRef()
        val loadedTimeRef = Ref.LongRef()
        val interstitial = getInterstitial()
        interstitial.setAdListener(
            InterstitialAdListener(
                loadedTimeRef,
                requestTimeRef,
                this,
                interstitial,
                loadAdListener
            )
        )
        interstitial.setAdSourceStatusListener(InterstitialAdSourceListener(this))
        // The request time is stamped after the listeners are set but before load(), so a load
        // callback finds a request time to subtract.
        requestTimeRef.element = System.currentTimeMillis()

        Statistics.onNlogStatEvent(
            "HGU_0011",  "ad_placement",
            "interstitial",
            "ad_placementID",
            placementId,
            "big_loop",
            "1"
        )
        interstitial.load()
    }
    override fun show(activity: Activity, group: ViewGroup?, showAdStateListener: (AdShowState) -> Unit) {
        val interstitial = getInterstitial()
        // The instance used here gets a show listener wrapping showAdStateListener; the ViewGroup
        // argument is not used.
        interstitial.setAdListener(InterstitialListener(showAdStateListener))
        interstitial.show(activity)
    }
    private fun getInterstitial(): ATInterstitial {
        // Falls back to the default placement when none is configured
        val id = if (placementId.isBlank()) {
            "YOUR_INTERSTITIAL_PLACEMENT_ID"
        } else placementId
        return ATInterstitial(context, id)
    }
}
