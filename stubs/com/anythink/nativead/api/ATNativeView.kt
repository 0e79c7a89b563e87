// Stands in for TopOn (AnyThink) ATNativeAdView and ATNativeView: the frame a native ad is rendered in.
package com.anythink.nativead.api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ATNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class ATNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ATNativeAdView(context, attrs)
