/*
 * Shows a bottom dialog that loops a Lottie guide animation loaded from a remote zip, picking the
 * zip variant from the init config. The close icon and the confirm text share one onClick. That
 * handler stops the animation held in animationView. It then dismisses whatever dialog
 * SignalProviderBase currently holds, not this fragment directly.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import capture.LottieErrorHandler
import app.base.BaseBottomDialog
import app.launch.AppPreferences
import app.signal.SignalProviderBase
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quadalio.aihomework.R

class BlurCheckGuideDialog() : BaseBottomDialog(), View.OnClickListener {
    /**
     * Assigned at the end of onViewCreated so onClick can stop playback; it stays null until the
     * view has been created.
     */
    @JvmField
    var animationView: LottieAnimationView? = null
    override fun getLayoutId(): Int {
        return R.layout.blur_check_guide_dialog
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return  WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onClick(v: View?) {
        animationView?.run {
            // Only acts while the animation is running, so closing a stopped animation does
            // nothing extra.
            if(isAnimating) {
                cancelAnimation()
            }
        }
        // Dismissal goes through the shared SignalProviderBase.dialog reference. Clearing it
        // afterwards means a second click finds null and dismisses nothing.
        SignalProviderBase.dialog?.dismiss()
        SignalProviderBase.dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.close_img)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.text_got_it)!!.setOnClickListener(this)

        val animation = view.findViewById<LottieAnimationView>(R.id.lottie_img)!!
        animation.run {
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            // Only a locLink of exactly 1 keeps the "in" variant; a missing config or any other
            // value, such as 0, selects "default".
            val locLink = AppPreferences.initConfig?.locLink
            var type = "in"
            if (locLink == null || locLink != 1) {
                type = "default"
            }

            val lottieUrl =
                "https://cdn.example/static/hy/h5-chat-atp-global/static/android/guide/blur_check_guide${type}.zip"
            setAnimationFromUrl(
                lottieUrl,
                "BlurRecognizeDialog"
            )
            setFailureListener(LottieErrorHandler(2))
            playAnimation()
        }
        animationView = animation
    }
}
