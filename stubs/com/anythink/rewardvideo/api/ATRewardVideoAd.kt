// Stands in for TopOn (AnyThink) ATRewardVideoAd (the ad networks cannot be reached here): once the
// SDK is started a reward video loads at once; without it the load fails. Showing it covers the
// activity with a plain placeholder that plays for a few seconds, then grants the reward; its close
// button closes it, before the end with no reward.
package com.anythink.rewardvideo.api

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

class ATRewardVideoAd(context: Context, private val placementId: String) {

    companion object {
        /** How long a shown reward video plays before its reward is granted. */
        const val PLAY_MILLIS = 3000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ATRewardVideoListener? = null
    private var ready = false

    fun setAdListener(listener: ATRewardVideoListener?) {
        this.listener = listener
    }

    fun load() {
        handler.post {
            if (!ATSDK.isInited()) {
                listener?.onRewardedVideoAdFailed(AdError("2002", "SDK not initialized"))
            } else {
                ready = true
                listener?.onRewardedVideoAdLoaded()
            }
        }
    }

    fun isAdReady(): Boolean = ready

    fun checkAdStatus(): ATAdStatusInfo = ATAdStatusInfo(ready, if (ready) ATAdInfo(placementId, "RewardedVideo") else null)

    /** Shows the loaded ad once; it is used up by showing. */
    fun show(activity: Activity) {
        if (!ready) return
        ready = false
        val info = ATAdInfo(placementId, "RewardedVideo")
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val frame = FrameLayout(activity).apply {
            setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
            setOnClickListener { listener?.onRewardedVideoAdPlayClicked(info) }
        }
        frame.addView(TextView(activity).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val played = Runnable {
            listener?.onRewardedVideoAdPlayEnd(info)
            listener?.onReward(info)
        }
        frame.addView(TextView(activity).apply {
            text = "×"
            setTextColor(Color.BLACK)
            setPadding(32, 32, 32, 32)
            setOnClickListener {
                handler.removeCallbacks(played)
                content.removeView(frame)
                listener?.onRewardedVideoAdClosed(info)
            }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        content.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener?.onRewardedVideoAdPlayStart(info)
        handler.postDelayed(played, PLAY_MILLIS)
    }
}
