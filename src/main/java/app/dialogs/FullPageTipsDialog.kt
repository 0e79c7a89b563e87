/*
 * Shows a non-cancelable full-page guide dialog that places a remote Lottie guide over a local
 * looping loading animation. onViewCreated starts the loading animation at once. It also registers
 * AnimationViewRemover, built from both views, to run when the guide composition loads. Either
 * button dismisses the dialog, reports which was pressed and stops the guide animation if it is
 * running. It then sets the stored isShowFullPageTips flag to -1.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseBottomDialog
import app.launch.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.utils.AnimationViewRemover
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.views.SecureLottieAnimationView
import com.dradenor.nlog.statistics.Statistics

/**
 * @title 全页面功能弹框页面
 *
 */
class FullPageTipsDialog() : BaseBottomDialog(), MMKVOwner, View.OnClickListener {
    @JvmField
    var animationView: LottieAnimationView? = null
    /**
     * Persisted through mmkvInt with a default of 1; any button click writes -1.
     */
    private var isShowFullPageTips by mmkvInt(1)

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.full_page_dialog
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return  WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onClick(v: View?) {
        dismiss()
        // The got-it button maps to 1 and everything else to 0. Because the report sends 1 - id,
        // popupClick is "0" for got it and "1" for the close icon.
        val id = if (v?.id == R.id.full_page_got_it) {
            1
        } else {
            0
        }
        Statistics.onNlogStatEvent(
            "H8B_017", // 事件编号
            "popupClick", (1 - id).toString()
        )
        animationView?.run {
            if(isAnimating) {
                cancelAnimation()
            }
        }
        isShowFullPageTips = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.full_page_got_it)!!.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.full_page_close_img)!!.setOnClickListener(this)
        val backgroundView = view.findViewById<SecureLottieAnimationView>(R.id.loading_img)!!
        val animation = view.findViewById<LottieAnimationView>(R.id.full_page_lottie_img)!!
        animation.run {
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            // Only a locLink of exactly 1 picks the "in" guide; null or any other value picks
            // "default".
            val locLink = AppPreferences.initConfig?.locLink
            var type = "in"
            if (locLink == null || locLink != 1) {
                type = "default"
            }

            val lottieUrl =
                "https://cdn.example/static/hy/h5-chat-atp-global/static/android/guide/full_page_guide_${type}.zip"
            setAnimationFromUrl(
                lottieUrl,
                "FullPageGuideDialog"
            )
            // A failed remote load is only logged here; the loading animation is not stopped by
            // this listener.
            setFailureListener { android.util.Log.e("FullPageGuideDialog", "load lottie error: " + it.message) }
            addLottieOnCompositionLoadedListener(AnimationViewRemover(backgroundView, animation, 1))
        }
        animationView = animation
        // The loading animation is a bundled asset chosen by the night-style setting, so it needs
        // no network request.
        val h5LoadingLottie = if (DarkModeUtils.isUseNightStyle()) "anim/loading_black.zip" else "anim/loading_white.zip"
        backgroundView.run {
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            setAnimation(h5LoadingLottie)
            playAnimation()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Removing this fragment first lets show be called on an instance that is already
            // added. Any exception from the transaction or from show is caught and ignored.
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    companion object
}
