/*
 * A callback for the main camera fragment, chosen by kind. Kind 0 ignores its argument and hides
 * the upper-right resource view when the current resource position says it should not show. Other
 * kinds expect a Boolean; when it is true and a mask helper exists, they send a mask event.
 */
package app.camera5

import android.view.View
import com.quadalio.aihomework.utils.CameraMaskHelper
import com.quadalio.aihomework.utils.ResPosUtils

class TopLayoutVisibilityLambda(
    private val fragment: MainCameraFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.run {
                    ResPosUtils.resPosLiveData.value?.let {
                        if (!shouldShowUpperRight(it)) {
                            // This branch only hides the view and never makes it visible again.
                            topBinding?.ivPhotoUpperRightResPos?.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                val it = p1 as Boolean
                fragment.run {
                    if (it && cameraMaskHelper != null) {
                        CameraMaskHelper.notifyEvent(-2006, true)
                    }
                }
            }
        }
    }
}
