package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import java.lang.ref.WeakReference

/**
 * The app's Lottie view. It keeps the compositions its screens loaded, by asset path, so that a
 * view shown again need not parse the same file twice while the composition is still alive.
 */
open class SecureLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    val compositionCache: MutableMap<String, WeakReference<LottieComposition>> = HashMap()
}
