// Stands in for Google Mobile Ads' MobileAds (play-services-ads, an ad SDK): initialize reports its
// adapters (none here) on the main thread; no ad network is reached.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {

    /** Whether the app asked for its ads' sound off. */
    @Volatile
    var appMuted = false
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus { emptyMap() }) }
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        appMuted = muted
    }
}
