/*
 * Animator listener that finishes a zoom animation on a BaseCameraFragment. On end it clears
 * zoomAnimating, re-enables the zoom label and shows the level as text, for example 2.0x.
 */
package app.camera5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment

class ZoomAnimatorListener(private val fragment: BaseCameraFragment, private val zoomLevel: Float) :
    AnimatorListenerAdapter() {
    /**
     * Cleanup lives in onAnimationEnd, which Animator also calls after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.zoomAnimating = false
        (fragment.binding as FragmentCameraBinding).tvZoom.isEnabled = true
        (fragment.binding as FragmentCameraBinding).tvZoom.text = zoomLevel.toString() + "x"
    }
}
