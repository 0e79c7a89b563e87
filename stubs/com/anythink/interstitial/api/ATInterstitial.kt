// Stands in for TopOn (AnyThink) ATInterstitial (the ad networks cannot be reached here): once the SDK
// is started an interstitial loads at once; showing it covers the activity with a plain placeholder
// that reports a tap, and closes on its close button.
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.core.api.coverWithAd
import com.anythink.core.api.reportLoad

class ATInterstitial(context: Context, private val placementId: String) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ATInterstitialListener? = null
    private var sourceListener: ATAdSourceStatusListener? = null
    private var ready = false

    fun setAdListener(listener: ATInterstitialListener?) {
        this.listener = listener
    }

    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) {
        sourceListener = listener
    }

    fun load() {
        handler.post {
            val error = if (ATSDK.isInited()) null else AdError("2002", "SDK not initialized")
            sourceListener?.reportLoad(ATAdInfo(placementId, "Interstitial"), error)
            if (error != null) {
                listener?.onInterstitialAdLoadFail(error)
            } else {
                ready = true
                listener?.onInterstitialAdLoaded()
            }
        }
    }

    fun isAdReady(): Boolean = ready

    fun checkAdStatus(): ATAdStatusInfo = ATAdStatusInfo(ready, if (ready) ATAdInfo(placementId, "Interstitial") else null)

    /** Shows the loaded ad once; it is used up by showing. */
    fun show(activity: Activity) {
        if (!ready) return
        ready = false
        val info = ATAdInfo(placementId, "Interstitial")
        coverWithAd(activity, { listener?.onInterstitialAdClicked(info) }) { listener?.onInterstitialAdClose(info) }
        listener?.onInterstitialAdShow(info)
    }
}
