package tutor

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.quadalio.aihomework.ui.aitutor.AiTutorFragment

/**
 * An AI tutor animation has loaded, by [kind]: 0 thinking and 2 speaking play in the tutor's
 * animation, which fades in; 1 listening plays in the listening view.
 */
class CompositionListener(private val fragment: AiTutorFragment, private val kind: Int) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        val binding = fragment.binding ?: return
        val view = if (kind == 1) binding.lottieListen else binding.lottieAct
        view.setComposition(result)
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
        if (kind != 1) {
            AiTutorFragment.fadeIn(view)
        }
    }
}
