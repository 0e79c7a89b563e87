/*
 * Lazy initializer picked by type: 0 puts the guide view on a software layer, 1 finds its hollow
 * layout, and any other type finds its guide Lottie view.
 */
package com.quadalio.aihomework.views

import android.view.View
import com.quadalio.aihomework.R

class GuideViewLazyInit(
    val view: com.quadalio.aihomework.views.CaptureBottomSheetGuideView,
    val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            1 -> view.findViewById<com.quadalio.aihomework.views.HollowLayout>(R.id.hollowLayout)
            else -> view.findViewById<SecureLottieAnimationView>(R.id.llGuide)
        }
    }
}
