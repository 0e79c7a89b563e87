// Stands in for TopOn (AnyThink) ATSDK, the ad SDK's entry (not served by Maven Central): init and its
// settings are recorded, no network is reached.
package com.anythink.core.api

import android.content.Context

object ATSDK {

    /** The app id the SDK was started with; null until [init]. Ads load only after init. */
    @Volatile
    var appId: String? = null
        private set

    /** Whether the SDK logs its network requests. */
    var networkLogDebug = false
        private set

    /** The custom values (the user id ...) the SDK hands its networks. */
    var customMap: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    fun init(context: Context, appId: String, appKey: String) {
        this.appId = appId
    }

    @JvmStatic
    fun isInited(): Boolean = appId != null

    @JvmStatic
    fun setNetworkLogDebug(debug: Boolean) {
        networkLogDebug = debug
    }

    /** The SDK's own check of its network integrations; there are none to check here. */
    @JvmStatic
    fun integrationChecking(context: Context) {}

    @JvmStatic
    fun initCustomMap(map: Map<String, Any?>) {
        customMap = map
    }
}
