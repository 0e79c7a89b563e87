/*
 * Shows a non-draggable bottom sheet whose content is a hybrid web view loading one fixed in-app
 * page. show() builds the sheet through BottomSheetFactory, stores it in the shared dialog field
 * and ties its dismissal to the caller's callback. close() dismisses whatever that field holds and
 * clears it. The nested view builds its page URL from the app's language and theme and passes web
 * page actions to HybridActionManager.
 */
package com.quadalio.aihomework.views.dialog

import app.cachepolicy.CachePolicy as CacheStrategy
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import com.quadalio.aihomework.utils.DarkModeUtils
import com.baidu.homework.common.ui.widget.WebViewClientListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import com.syronix.action.HybridActionManager
import com.syronix.common.SafeWebViewDelegate
import com.syronix.widget.CacheHybridWebView
import app.sheet.BottomSheetFactory
import app.launch.AppPreferences

object PointsAdvDialog {

    /**
     * Shared by show() and close(): it holds the last built sheet, or null after close().
     */
    var dialog: BottomSheetDialog? = null

    /**
     * If no dialog is held, this does nothing. Clearing the field means a second call cannot
     * dismiss the same sheet again.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    fun show(activity: Activity, onClose: (() -> Unit)) {
        val builder = BottomSheetFactory().create(activity, 0, 0)
        builder.addView(PointsAdvDialogView(activity))
        builder.setBottomSheetBackground(AppCompatResources.getDrawable(ServiceLocator.getAppContext(), R.drawable.bg_dialog_comm_top))
        dialog = builder.build()
        // With dragging off, the user cannot swipe the sheet shut.
        dialog?.behavior?.isDraggable = false
        // onClose runs on every dismissal, including one started by close().
        dialog?.setOnDismissListener {
            onClose()
        }
    }

    /**
     * Creating this view inflates its layout and starts the page load in init.
     */
    @SuppressLint("ViewConstructor")
    class PointsAdvDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

        init {
            View.inflate(context, R.layout.layout_points_adv_dialog, this)
            setBackgroundResource(R.drawable.bg_dialog_comm_top)

            val url = "zyb://h5-chat-atp-global/page/pages/subscription-center-new/index?ZybHideTitle=1&ZybScreenFull=1&back=1&CustomAppBar=0"
            // The !! throws if the inflated layout has no view with this id.
            val hybridWebView = findViewById<CacheHybridWebView>(R.id.hybridWebView)!!
            initWebView(hybridWebView, url)
        }

        private fun initWebView(mHybridWebView: CacheHybridWebView, url: String?) {
            mHybridWebView.setBackgroundColor(ServiceLocator.getAppContext().getColor(R.color.colorF5F5F5))
            mHybridWebView.setAllowFileSchema(true)
            // HTTP subresources requested by an HTTPS page are blocked.
            mHybridWebView.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            mHybridWebView.setCacheStrategy(CacheStrategy.NO_CACHE)
            // The base URL already has a query, so the extra parameters are joined with "&". For
            // example, with language code "en" and night style on, the URL ends in
            // "&appLanguageCode=en&theme=dark&pageFrom=2".
            val myUrl: String = url.toString() + "&appLanguageCode=" + AppPreferences.appLanguageCode + "&theme=" + (if (DarkModeUtils.isUseNightStyle()) "dark" else "") + "&pageFrom=2"
            mHybridWebView.loadUrl(myUrl)

            // Web page actions run as the app's actions
            mHybridWebView.addActionListener { type, msg, callback ->
                HybridActionManager.getInstance().getWebAction(mHybridWebView, type)?.onAction(context as Activity, msg, callback)
            }
            // The listener receives page start, finish and error callbacks but does nothing with
            // them.
            mHybridWebView.setPageStatusListener(object : WebViewClientListener {
                override fun onReceivedError(webView: SafeWebViewDelegate?, i: Int, errorDescription: String?, url: String?) {

                }

                override fun onPageFinished(webView: SafeWebViewDelegate?, url: String?) {

                }

                override fun onPageStarted(webView: SafeWebViewDelegate?, url: String?, favicon: Bitmap?) {

                }
            })
        }

        private fun onEvalJavascript(mHybridWebView: CacheHybridWebView, script: String?) {
            mHybridWebView.evaluateJavascript(script) { }
        }
    }
}
