// Stands in for TopOn (AnyThink) ATSDK, the ad SDK's entry (not served by Maven Central): init is recorded,
// no network is reached.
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

    /** The SDK's log of its network requests; there are none to log here. */
    @JvmStatic
    fun setNetworkLogDebug(debug: Boolean) {}

    /** The SDK's own check of its network integrations; there are none to check here. */
    @JvmStatic
    fun integrationChecking(context: Context) {}

    /** The custom values (the user id ...) the SDK hands its networks; there are none here. */
    @JvmStatic
    fun initCustomMap(map: Map<String, Any?>) {}
}
