// Stands in for TopOn (AnyThink) ATNative, the native ad loader of a placement: once the SDK is started
// a request fills at once with one self-rendered placeholder ad (before it, the request fails). As in
// the SDK, filled ads are kept by placement, so every ATNative of a placement sees them.
package com.anythink.nativead.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.core.api.reportLoad

class ATNative(context: Context, private val placementId: String, private var listener: ATNativeNetworkListener?) {

    fun setAdListener(listener: ATNativeNetworkListener?) {
        this.listener = listener
    }

    private var sourceListener: ATAdSourceStatusListener? = null

    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) {
        sourceListener = listener
    }

    /** The sizes the app asks its ads in; the placeholder takes its view's size. */
    fun setLocalExtra(extra: Map<String, Any>) {}

    fun makeAdRequest() {
        if (placementId in loading) return
        loading += placementId
        Handler(Looper.getMainLooper()).post {
            loading -= placementId
            val error = if (ATSDK.isInited()) null else AdError("2002", "SDK not initialized")
            sourceListener?.reportLoad(ATAdInfo(placementId, "Native"), error)
            if (error != null) {
                listener?.onNativeAdLoadFail(error)
            } else {
                filled[placementId] = NativeAd(placementId)
                listener?.onNativeAdLoaded()
            }
        }
    }

    fun checkAdStatus(): ATAdStatusInfo {
        val ready = placementId in filled
        return ATAdStatusInfo(ready, if (ready) ATAdInfo(placementId, "Native") else null, placementId in loading)
    }

    /** The filled ad, taken out of the placement's cache. */
    fun getNativeAd(): NativeAd? = filled.remove(placementId)

    private companion object {
        val filled = HashMap<String, NativeAd>()
        val loading = HashSet<String>()
    }
}
