/*
 * Hosts a single full-size, centred WebView in an abstract FrameLayout. configureSettings applies
 * the page settings to it. If creating or setting up that WebView throws, the layout sets hasError
 * and shows a red, clickable text message in its place. SafeWeb wraps WebView so that destroy()
 * stops loading and detaches the view before the platform teardown runs.
 */
package com.quadalio.aihomework.views.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import cm.WebViewClientImpl

import yl.ErrorViewClickListener

abstract class H5View : FrameLayout {

    /** WebView 创建失败时为 true */
    @JvmField
    var hasError = false

    /**
     * The one-argument constructor delegates with null attrs, so both constructors run the same
     * setup below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context) : this(context, null)
    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // This one params object is shared by whichever child is added, either the WebView or the
        // error text, so both fill the layout and are centred.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER

        // Catching Throwable also traps Errors, not only Exceptions, raised while the WebView is
        // built.
        try {
            val webView = SafeWeb(context)
            configureSettings(webView)
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            webView.setWebViewClient(WebViewClientImpl())
            // addView is the last step, so a throw at any earlier step leaves no WebView in the
            // layout.
            addView(webView,layoutParams)
        } catch (e:Throwable) {
            hasError = true
            e.printStackTrace()
        }

        // The error text is added only after a failure, so a normal start adds just the WebView.
        if (hasError) {
            val error = AppCompatTextView(context).also {
                it.gravity = Gravity.CENTER
                it.text = "Chromium WebView package does not exist, please install from Google Play"
                it.textSize = 16f
                it.setLineSpacing(0f, 1.25f)
                it.setTextColor(Color.BLACK)
                it.setBackgroundColor(Color.RED)
                // setPadding takes raw pixels, so this value is not scaled by screen density.
                val padding = 30
                it.setPadding(padding, padding, padding, padding)
                // The listener receives this layout and the error text itself, so a click can act
                // on both.
                it.setOnClickListener(ErrorViewClickListener(4, this, it, context))
            }
            this.addView(error, layoutParams)
        }
    }

    /**
     * A WebView subclass whose destroy() also cleans up the view's place in the layout.
     */
    class SafeWeb : WebView {
        constructor(context: Context) : this(context,null)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        override fun destroy() {
            // The safe cast skips removal when the view has no ViewGroup parent, so calling
            // destroy on a detached view still works.
            stopLoading()
            (parent as? ViewGroup)?.removeView(this)
            super.destroy()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun configureSettings(webView: SafeWeb) {
            webView.settings.run {
                // 设置webview是否支持 JavaScript，默认为false
                javaScriptEnabled = true
                //设置是否支持多窗口
                setSupportMultipleWindows(false)
                //设置webview是否支持视窗，默认为false；如果支持宽视窗，将页面放大或缩小至略大于或略小于屏幕的范围显示
                // 并不能完整显示整个页面内容，因此可以通过该方法设置webview是否加载整个页面内容
                // 如果设置为true,显示网页所有内容。
                // 如果设置为false，html meta标签指定viewport的width属性值大于webview自身的宽度时，才会加载整个页面内容
                useWideViewPort = true
                //设置webview是否支持视窗缩放
                // 如果设置为true，表示网页宽度小于手机屏幕宽度时自动缩放
                // 如果设置为false,表示正常显示网页
                loadWithOverviewMode = true
                //是否支持缩放
                setSupportZoom(false)
                //是否开启内置变焦控件，默认为false
                builtInZoomControls = true
                //是否显示缩放按钮，默认是true表示显示，false表示不显示
                displayZoomControls = false
                //设置webview是否支持使用file协议读取内容
                allowFileAccess = true
                //允许访问content URL中的内容
                setAllowContentAccess(true)
                //设置file协议页面中的脚本是否有权访问其他file源
                setAllowFileAccessFromFileURLs(false)
                //允许JS自动打开窗口
                javaScriptCanOpenWindowsAutomatically = true
                //设置是否自动加载图片，默认true
                loadsImagesAutomatically = true
                //设置编码格式
                defaultTextEncodingName = "UTF-8"
                //是否支持地理位置
                setGeolocationEnabled(true)
                //设置缓存模式
                cacheMode = WebSettings.LOAD_DEFAULT
                // Database storage and DOM storage together let page scripts keep data locally.
                setDatabaseEnabled(true) //开启数据库存储
                setDomStorageEnabled(true)
                //不阻止加载网络图片
                blockNetworkImage = false
                //设置WebView的字体缩放百分比，默认为 100
                textZoom = 100
                //按兼容模式加载http和https混合的内容
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }
}
