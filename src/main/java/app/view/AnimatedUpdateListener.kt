package app.view

import android.animation.ValueAnimator
import anim.AnimationHost
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment

/**
 * kind selects how target and extra are cast on each frame. Any kind but 0 is the camera zoom case.
 */
class AnimatedUpdateListener(kind: Int, target: Any, extra: Any?) :
    ValueAnimator.AnimatorUpdateListener {
    val kind: Int
    val extra: Any?
    val target: Any
    public override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            0 -> {
                (this.target as AnimationHost).onAnimationTick()
            }
            else -> {
                val lastValue = this.target as kotlin.jvm.internal.Ref.FloatRef
                val fragment = this.extra as BaseCameraFragment
                // Round the zoom ratio down to steps of 1/chunkSize
                val zoom = ((animation.animatedValue as Float) * chunkSize).toInt() / chunkSize.toFloat()

                // setZoomRatio is skipped when the stepped value is unchanged. E.g. 1.234 * 50 =
                // 61.7, which truncates to 61, and 61 / 50 = 1.22. Anything up to 1.2399 gives the
                // same 1.22.
                if (zoom != lastValue.element) {
                    (fragment.binding as FragmentCameraBinding).zybCameraView.setZoomRatio(zoom)
                    lastValue.element = zoom
                }
            }
        }
    }

    companion object {
        private const val chunkSize = 50
    }

    init {
        this.kind = kind
        this.target = target
        this.extra = extra
    }
}
