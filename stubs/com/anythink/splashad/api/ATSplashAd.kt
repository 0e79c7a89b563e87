// Stands in for TopOn (AnyThink) ATSplashAd (the ad networks cannot be reached here): once the SDK is
// started a splash ad loads at once, and showing it puts a plain placeholder into the container that
// reports a tap and closes itself when its time is up.
package com.anythink.splashad.api

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

class ATSplashAd(
    context: android.content.Context,
    private val placementId: String,
    private var listener: ATSplashAdListener?,
) {
    companion object {
        /** How long a shown splash ad stays before it closes itself. */
        const val SHOW_MILLIS = 3000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var ready = false

    fun setAdListener(listener: ATSplashAdListener?) {
        this.listener = listener
    }

    /** Loads on the main thread; with the SDK not started there is no ad. */
    fun loadAd() {
        handler.post {
            if (!ATSDK.isInited()) {
                listener?.onNoAdError(AdError("2002", "SDK not initialized"))
            } else {
                ready = true
                listener?.onAdLoaded(false)
            }
        }
    }

    fun isAdReady(): Boolean = ready

    fun checkAdStatus(): ATAdStatusInfo = ATAdStatusInfo(ready, if (ready) ATAdInfo(placementId, "Splash") else null)

    /** Shows the loaded ad once; it is used up by showing. */
    fun show(activity: Activity, container: ViewGroup) {
        if (!ready) return
        ready = false
        val info = ATAdInfo(placementId, "Splash")
        val view = TextView(activity).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
            setOnClickListener { listener?.onAdClick(info) }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener?.onAdShow(info)
        handler.postDelayed({
            container.removeView(view)
            listener?.onAdDismiss(info, ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_TIMEOVER))
        }, SHOW_MILLIS)
    }
}
