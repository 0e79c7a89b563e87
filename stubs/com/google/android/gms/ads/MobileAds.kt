// Stands in for Google Mobile Ads' MobileAds (play-services-ads, an ad SDK): initialize reports its
// adapters (none here) on the main thread; no ad network is reached.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus { emptyMap() }) }
    }

    /** The ads' sound; no ad plays sound here. */
    @JvmStatic
    fun setAppMuted(muted: Boolean) {}
}
