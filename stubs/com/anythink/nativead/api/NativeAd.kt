// Stands in for TopOn (AnyThink) NativeAd: one filled native ad. The stand-in's ads are self-rendered
// (the app binds their material into its own view); shown, they report their impression, taps on
// the click views and the close view's tap.
package com.anythink.nativead.api

import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo

class NativeAd internal constructor(placementId: String) {

    private val info = ATAdInfo(placementId, "Native")
    private var eventListener: ATNativeEventListener? = null
    private var dislikeListener: ATNativeDislikeListener? = null

    val adMaterial = ATNativeMaterial("Ad", "A sponsored message", "Open")

    val isNativeExpress: Boolean get() = false

    fun setNativeEventListener(listener: ATNativeEventListener?) {
        eventListener = listener
    }

    fun setDislikeCallbackListener(listener: ATNativeDislikeListener?) {
        dislikeListener = listener
    }

    /** Puts the app's self-rendered [selfRenderView] into [view], in place of what it showed. */
    fun renderAdContainer(view: ATNativeView, selfRenderView: View?) {
        view.removeAllViews()
        selfRenderView ?: return
        (selfRenderView.parent as? ViewGroup)?.removeView(selfRenderView)
        view.addView(selfRenderView)
    }

    fun prepare(view: ATNativeView, info: ATNativePrepareExInfo) {
        info.clickViewList.forEach { it.setOnClickListener { eventListener?.onAdClicked(view, this.info) } }
        info.closeView?.setOnClickListener { dislikeListener?.onAdCloseButtonClick(view, this.info) }
        eventListener?.onAdImpressed(view, this.info)
    }

    fun destory() {
        eventListener = null
        dislikeListener = null
    }
}
