// Stands in for TopOn (AnyThink) ATNativeDislikeListener: a shown native ad's close button.
package com.anythink.nativead.api

import com.anythink.core.api.ATAdInfo

abstract class ATNativeDislikeListener {
    abstract fun onAdCloseButtonClick(view: ATNativeAdView?, adInfo: ATAdInfo?)
}
