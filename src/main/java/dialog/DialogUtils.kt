package dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import app.dialog.ButtonClickCallback
import app.dialog.DialogManager
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.quadalio.aihomework.databinding.LayoutNativeSelfRenderBinding

/** The one loading dialog the app keeps on screen, and the overlay permission check. */
object DialogUtils {

    /** The loading dialog now showing; whoever shows a new one dismisses and replaces it. */
    @JvmField
    var loadingDialog: AppCompatDialog? = null

    /** Whether the app may draw over other apps (the floating search ball needs it). */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Gives a list row the pressed look: a light grey background. */
    @JvmStatic
    fun useHighlightBackground(view: View) {
        view.setBackgroundColor(0x14000000)
    }

    /** A translucent black mask over a row while a finger is down on it, gone when it lifts. */
    @JvmStatic
    fun useBlackMaskBackground(view: View, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.foreground = ColorDrawable(0x1A000000)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.foreground = null
        }
    }

    /** A text dialog with a confirm (left) and a cancel (right) button, each running its action. */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity, message: String, title: String,
        confirmText: String, onConfirm: () -> Unit,
        cancelText: String, onCancel: () -> Unit
    ) {
        val builder = DialogManager().createTextBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setLeftButtonText(confirmText)
        builder.setRightButtonText(cancelText)
        val callback = object : ButtonClickCallback {
            override fun OnLeftButtonClick() = onConfirm()
            override fun OnRightButtonClick() = onCancel()
        }
        builder.setCallback(callback)
        builder.showTextDialog()
    }

    /**
     * Binds a self-rendered native ad's [material] (title, text, action) into [selfRenderView], and tells
     * [extraInfo] that the whole ad takes taps and its close button closes it.
     */
    @JvmStatic
    fun bindSelfRenderView(context: Context, material: ATNativeMaterial, selfRenderView: FrameLayout, extraInfo: ATNativePrepareExInfo) {
        val binding = LayoutNativeSelfRenderBinding.bind(selfRenderView)
        binding.nativeAdTitle.text = material.title
        binding.nativeAdDesc.text = material.descriptionText
        binding.nativeAdCta.text = material.callToActionText
        extraInfo.clickViewList = listOf(binding.root, binding.nativeAdCta)
        extraInfo.closeView = binding.nativeAdClose
    }
}
