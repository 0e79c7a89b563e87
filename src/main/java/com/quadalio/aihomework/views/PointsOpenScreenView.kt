/*
 * Hosts a cached hybrid web view for a points open-screen page and sets itself VISIBLE when a page
 * finishes loading. Inflation and web view setup run inside a try block in the constructor, and
 * any exception is only logged. Setup applies a white background, file-scheme access, a mixed
 * content mode and no caching. It forwards the web view's actions to the web view's own C method.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.baidu.homework.common.ui.widget.HybridWebView
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import com.tencent.mars.xlog.Log
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import webcache.CacheConfig

class PointsOpenScreenView : RelativeLayout {
    /**
     * If inflation or findViewById throws inside the constructor's try block, this stays
     * unassigned, and any later access throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: CacheHybridWebView
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        try {
            View.inflate(context, R.layout.layout_points_open_screen, this)
            bindViews(context, attrs)
        } catch (e: Exception) {
            Log.e("PointsOpenScreenView", e.message)
        }
    }

    fun bindViews(context: Context, attrs: AttributeSet?) {
        webView = findViewById(R.id.web_view)
        configureWebView()
    }

    fun configureWebView() {
        // The colour is resolved through the context from ServiceLocator, not this view's context.
        webView.setBackgroundColor(ServiceLocator.appContext().getColor(R.color.c_FFFFFF))
        webView.setAllowFileSchema(true)
        webView.settings.mixedContentMode = 1
        webView.setCacheStrategy(CacheConfig.CacheStrategy.NO_CACHE)
        webView.addActionListener { method, data, callback ->
            webView.C(method, data, callback)
        }
        // Only onPageFinished acts. A failed load leaves visibility as the layout set it.
        webView.setPageStatusListener(object : HybridWebView.i_2 {
            override fun onPageFinished(view: WebView?, url: String?) {
                visibility = VISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

            }
        })
    }

}
