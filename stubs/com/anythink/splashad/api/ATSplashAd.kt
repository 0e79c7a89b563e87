// Stands in for TopOn (AnyThink) ATSplashAd (the ad networks cannot be reached here): once the SDK is
// started a splash ad loads at once, and showing it puts a plain placeholder into the container that
// reports a tap and closes itself when its time is up. As in the SDK, loaded ads are kept by placement,
// so every ATSplashAd of a placement sees them.
package com.anythink.splashad.api

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.core.api.reportLoad

/**
 * [fetchAdTimeout] (ms) is how long a load may take before the SDK reports a timeout; the stand-in's
 * loads answer at once.
 */
class ATSplashAd(
    context: android.content.Context,
    private val placementId: String,
    private var listener: ATSplashAdListener?,
    private val fetchAdTimeout: Int = 0,
) {
    companion object {
        /** How long a shown splash ad stays before it closes itself. */
        const val SHOW_MILLIS = 3000L

        /** The placements with a loaded splash ad not yet shown. */
        private val loaded = HashSet<String>()

        /** Tells the SDK that the app has reached the place where the placement's ad may show; nothing to record here. */
        @JvmStatic
        fun entryAdScenario(placementId: String, scenarioId: String) {}
    }

    private val handler = Handler(Looper.getMainLooper())
    private var sourceListener: ATAdSourceStatusListener? = null

    fun setAdListener(listener: ATSplashAdListener?) {
        this.listener = listener
    }

    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) {
        sourceListener = listener
    }

    /** Loads on the main thread; with the SDK not started there is no ad. */
    fun loadAd() {
        handler.post {
            val error = if (ATSDK.isInited()) null else AdError("2002", "SDK not initialized")
            sourceListener?.reportLoad(ATAdInfo(placementId, "Splash"), error)
            if (error != null) {
                listener?.onNoAdError(error)
            } else {
                loaded += placementId
                listener?.onAdLoaded(false)
            }
        }
    }

    fun isAdReady(): Boolean = placementId in loaded

    fun checkAdStatus(): ATAdStatusInfo = ATAdStatusInfo(isAdReady(), if (isAdReady()) ATAdInfo(placementId, "Splash") else null)

    /** The loaded ads of the placement, ready to show. */
    fun checkValidAdCaches(): List<ATAdInfo> = if (isAdReady()) listOf(ATAdInfo(placementId, "Splash")) else emptyList()

    /** Shows the loaded ad once; it is used up by showing. */
    fun show(activity: Activity, container: ViewGroup) {
        if (!loaded.remove(placementId)) return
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
