// Stands in for TopOn (AnyThink) ATSDK, the ad SDK's entry (not served by Maven Central): init is recorded, no network is reached.
package com.anythink.core.api

import android.content.Context

object ATSDK {

    /** The app id the SDK was started with; null until [init]. Ads load only after init. */
    @Volatile
    var appId: String? = null
        private set

    @JvmStatic
    fun init(context: Context, appId: String, appKey: String) {
        this.appId = appId
    }

    @JvmStatic
    fun isInited(): Boolean = appId != null
}
