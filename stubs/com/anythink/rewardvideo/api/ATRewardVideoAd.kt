// Stands in for TopOn (AnyThink) ATRewardVideoAd (the ad networks cannot be reached here): once the
// SDK is started a reward video loads at once; without it the load fails.
package com.anythink.rewardvideo.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

class ATRewardVideoAd(context: Context, private val placementId: String) {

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
}
