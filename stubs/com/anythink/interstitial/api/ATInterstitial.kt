// Stands in for TopOn (AnyThink) ATInterstitial (the ad networks cannot be reached here): once the SDK
// is started an interstitial loads at once; showing it covers the activity with a plain placeholder
// that reports a tap, and closes on its close button.
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

class ATInterstitial(context: Context, private val placementId: String) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ATInterstitialListener? = null
    private var ready = false

    fun setAdListener(listener: ATInterstitialListener?) {
        this.listener = listener
    }

    fun load() {
        handler.post {
            if (!ATSDK.isInited()) {
                listener?.onInterstitialAdLoadFail(AdError("2002", "SDK not initialized"))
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
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val frame = FrameLayout(activity).apply {
            setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
            setOnClickListener { listener?.onInterstitialAdClicked(info) }
        }
        frame.addView(TextView(activity).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        frame.addView(TextView(activity).apply {
            text = "×"
            setTextColor(Color.BLACK)
            setPadding(32, 32, 32, 32)
            setOnClickListener {
                content.removeView(frame)
                listener?.onInterstitialAdClose(info)
            }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        content.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener?.onInterstitialAdShow(info)
    }
}
