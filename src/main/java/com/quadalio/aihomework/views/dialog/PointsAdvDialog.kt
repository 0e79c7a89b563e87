package com.quadalio.aihomework.views.dialog

import cache.WebCacheConfig.CacheStrategy
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import theme.ThemeDarkUtil
import com.baidu.homework.common.ui.widget.HybridWebView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import sheet.BottomSheetDialogBuilder
import config.CaptureConfig

object PointsAdvDialog {

    var dialog: BottomSheetDialog? = null

    /**
     * Clears the reference after dismissing so the object stops holding the dialog and its
     * activity. Calling it with no dialog open does nothing.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    fun show(activity: Activity, onClose: (() -> Unit)) {
        // show() does not dismiss an earlier dialog. A second call replaces the reference, and
        // close() then reaches only the newest one.
        dialog = BottomSheetDialogBuilder()
            .create(activity, R.style.ThemeBottomSheetNoDim)
            .setContentView(PointsAdvDialogView(activity))
            .setBackground(AppCompatResources.getDrawable(ServiceLocator.getAppContext(), R.drawable.bg_dialog_comm_top))
            .setPadding(0, 0, 0, 0)
            .setMargins(0, 0, 0, 0)
            .build()
        // Dragging is turned off so the sheet cannot be pulled down by swiping; it closes only
        // through dismiss, such as from close().
        dialog?.behavior?.isDraggable = false
        // The listener is set after build(), so the callback runs on every dismiss, whether it
        // comes from close() or from the dialog itself.
        dialog?.setOnDismissListener {
            onClose()
        }
    }

    @SuppressLint("ViewConstructor")
    class PointsAdvDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

        init {
            // The layout must contain a CacheHybridWebView with id hybridWebView, since
            // findViewById below is typed to it.
            View.inflate(context, R.layout.layout_points_adv_dialog, this)
            setBackgroundResource(R.drawable.bg_dialog_comm_top)

            val url = "zyb://h5-chat-atp-global/page/pages/subscription-center-new/index?ZybHideTitle=1&ZybScreenFull=1&back=1&CustomAppBar=0"
            val hybridWebView = findViewById<CacheHybridWebView>(R.id.hybridWebView)
            initWebView(hybridWebView, url)
        }

        private fun initWebView(mHybridWebView: CacheHybridWebView, url: String?) {
            mHybridWebView.setBackgroundColor(ServiceLocator.getAppContext().getColor(R.color.colorF5F5F5))
            mHybridWebView.setAllowFileSchema(true)
            mHybridWebView.settings.setMixedContentMode(0)
            // Caching is turned off, so the page loads fresh each time the dialog opens.
            mHybridWebView.setCacheStrategy(CacheStrategy.NO_CACHE)
            // Both query separators are "&", so the base url must already carry a "?" query; the
            // one built in init does. A null url turns into the text "null". In light mode theme
            // is sent empty, as "&theme=&pageFrom=2".
            val myUrl: String = url.toString() + "&appLanguageCode=" + CaptureConfig.getLanguage() + "&theme=" + (if (ThemeDarkUtil.isDarkMode()) "dark" else "") + "&pageFrom=2"
            mHybridWebView.loadUrl(myUrl)

            // Web page actions are handled by the web view itself
            mHybridWebView.addActionListener { type, msg, callback ->
                mHybridWebView.C(type, msg, callback)
            }
            mHybridWebView.setPageStatusListener(object : HybridWebView.i_2 {
                override fun onReceivedError(webView: WebView?, i: Int, errorDescription: String, url: String) {

                }

                override fun onPageFinished(webView: WebView?, url: String?) {

                }

                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap) {

                }
            })
        }

        private fun onEvalJavascript(mHybridWebView: CacheHybridWebView, script: String?) {
            mHybridWebView.evaluateJavascript(script) { }
        }
    }
}
