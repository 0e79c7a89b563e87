// Stands in for TopOn (AnyThink) ATRewardVideoAd (the ad networks cannot be reached here): once the
// SDK is started a reward video loads at once; without it the load fails. Showing it covers the
// activity with a plain placeholder that plays for a few seconds, then grants the reward; its close
// button closes it, before the end with no reward.
package com.anythink.rewardvideo.api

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

class ATRewardVideoAd(context: Context, private val placementId: String) {

    companion object {
        /** How long a shown reward video plays before its reward is granted. */
        const val PLAY_MILLIS = 3000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ATRewardVideoListener? = null
    private var sourceListener: ATAdSourceStatusListener? = null
    private var ready = false

    fun setAdListener(listener: ATRewardVideoListener?) {
        this.listener = listener
    }

    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) {
        sourceListener = listener
    }

    fun load() {
        handler.post {
            val error = if (ATSDK.isInited()) null else AdError("2002", "SDK not initialized")
            sourceListener?.reportLoad(ATAdInfo(placementId, "RewardedVideo"), error)
            if (error != null) {
                listener?.onRewardedVideoAdFailed(error)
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
        val played = Runnable {
            listener?.onRewardedVideoAdPlayEnd(info)
            listener?.onReward(info)
        }
        coverWithAd(activity, { listener?.onRewardedVideoAdPlayClicked(info) }) {
            handler.removeCallbacks(played)
            listener?.onRewardedVideoAdClosed(info)
        }
        listener?.onRewardedVideoAdPlayStart(info)
        handler.postDelayed(played, PLAY_MILLIS)
    }
}
