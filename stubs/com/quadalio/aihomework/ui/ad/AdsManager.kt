// Smallest version of the ad part's AdsManager (the legacy ad manager over the ad SDKs) for the launch flow, until that part builds its own; goes then.
package com.quadalio.aihomework.ui.ad

import android.content.Context

/** Loads no ad: the reward ad preload is taken and nothing is fetched. */
object AdsManager {

    @JvmStatic
    fun preloadRewardAd(context: Context, type: Int, callback: Any?) {
    }
}
