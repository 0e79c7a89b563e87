/*
 * Inflates a steps guide whose main Lottie view loops an animation downloaded from a URL chosen by
 * the remote config guide type. A second Lottie view loops a bundled loading animation picked by
 * night mode. Once the remote composition loads, both views are handed to AnimationViewRemover.
 * The continue text and the close icon each detach the view from its parent. All setup runs in the
 * constructor.
 */
package com.quadalio.aihomework.views.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieDrawable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.AnimationViewRemover
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.views.SecureLottieAnimationView
import config.RemoteConfig

/**
 * Holds no state; it only namespaces SubscribeDialogView.
 */
class StepsGuideDialog {

    @SuppressLint("ViewConstructor")
    class SubscribeDialogView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_FLAG
    ) : RelativeLayout(context, attrs, defStyleAttr) {

        companion object {
            const val DEFAULT_FLAG = 0
        }

        init {
            inflate(context, R.layout.dialog_steps_lottie_guide, this)
            // Each !! throws at construction if the inflated layout lacks that ID.
            val viewLottie = findViewById<SecureLottieAnimationView>(R.id.lottieVideo)!!
            val viewLottieFake = findViewById<SecureLottieAnimationView>(R.id.lottieVideoFake)!!
            val continueTv = findViewById<TextView>(R.id.lottieBtn)!!
            val close = findViewById<ImageView>(R.id.lottieClose)!!

            // "2" selects the text guide, "4" the video guide
            val resource = when (RemoteConfig.stepsGuideType) {
                "2" -> "stepstext"
                "4" -> "stepsvideo"
                else -> ""
            }
            // For type "2" the path ends in stepstext.zip, and for "4" it ends in stepsvideo.zip.
            val murl = "https://static.example/static/hy/h5-chat-atp-global/static/android//" + resource + ".zip"

            viewLottie.setAnimationFromUrl(murl, "TutorVideoEntranceUtil")
            viewLottie.repeatCount = ValueAnimator.INFINITE
            viewLottie.repeatMode = LottieDrawable.RESTART
            viewLottie.setFailureListener { Log.e("StepsGuideDialog", "load lottie error: " + it.message) }
            // Lottie calls this listener only after a successful load; load failures go to the
            // failure listener above instead.
            viewLottie.addLottieOnCompositionLoadedListener(AnimationViewRemover(viewLottieFake, viewLottie, 1))

            // lottie fake
            val lottieFakePath = if (DarkModeUtils.isUseNightStyle()) "anim/loading_black.zip" else "anim/loading_white.zip"
            // The placeholder loops from the start, like the main view, and plays right away while
            // the remote file downloads.
            viewLottieFake.repeatCount = ValueAnimator.INFINITE
            viewLottieFake.repeatMode = LottieDrawable.RESTART
            viewLottieFake.setAnimation(lottieFakePath)
            viewLottieFake.playAnimation()

            // Going on and closing both take the guide off the screen.
            continueTv.setOnClickListener { (parent as? ViewGroup)?.removeView(this) }
            // The safe cast means a click does nothing when the view has no ViewGroup parent;
            // otherwise the view is only detached.
            close.setOnClickListener { (parent as? ViewGroup)?.removeView(this) }
        }
    }
}
