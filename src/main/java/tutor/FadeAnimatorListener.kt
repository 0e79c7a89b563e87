package tutor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.quadalio.aihomework.views.SecureLottieAnimationView

/** Shows [view] as its fade in (kind 1) starts, and takes it away when its fade out (kind 0) ends. */
class FadeAnimatorListener(private val view: SecureLottieAnimationView, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            view.cancelAnimation()
            view.visibility = View.GONE
        }
    }
}
