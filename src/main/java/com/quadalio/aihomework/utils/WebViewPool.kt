/*
 * Keeps a small pool of hybrid web views that screens share. obtain hands out a cached view or
 * builds a new one and tracks it as busy. recycle detaches a returned view, blanks its page and
 * history, and then either caches it for reuse or releases it. Both run under the object's lock,
 * so the two queues stay consistent.
 */
package com.quadalio.aihomework.utils


import app.chat.LogUtil2 as LogUtil
import android.app.Activity
import android.view.ViewGroup
import com.quadalio.aihomework.views.webview.NestedHybridWebView
import com.syronix.widget.CacheHybridWebView
import java.util.ArrayDeque
import app.launch.ActivityTracker

object WebViewPool {

    val cachedViews = ArrayDeque<CacheHybridWebView>()
    val busyViews = ArrayDeque<CacheHybridWebView>()

    var keepSize = 1

    fun obtain(context: Activity): CacheHybridWebView {
        synchronized(this) {
            val result = if (cachedViews.size > 0) {
                LogUtil.log("WebViewPool", "getWebView cache")
                cachedViews.poll()
            } else {
                LogUtil.log("WebViewPool", "getWebView new")
                NestedHybridWebView(if (context is Activity) context else ActivityTracker.getMainActivity() ?: context)
            }
            busyViews.offer(result)
            return result
        }
    }

    fun recycle(webView: CacheHybridWebView) {
        synchronized(this) {
            kotlin.runCatching {
                // Counts busy plus cached views, including the one being returned. With keepSize
                // 1, a single outstanding view (count 1) is kept, while with two views out the
                // returned one (count 2) is released.
                val cachedSize = busyViews.size + cachedViews.size
                LogUtil.log("WebViewPool", "recycle cachedSize=$cachedSize, keepSize=$keepSize")
                if (webView.parent != null) {
                    (webView.parent as ViewGroup).removeView(webView)
                }
                if (cachedSize > keepSize) {
                    busyViews.remove(webView)
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                    webView.clearHistory()
                    (webView as? NestedHybridWebView)?.reset()
                    webView.release()
                } else {
                    webView.stopLoading()
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                    webView.clearHistory()
                    webView.pageStatusListener = null
                    (webView as? NestedHybridWebView)?.reset()
                    busyViews.remove(webView)
                    cachedViews.offer(webView)
                }
            }.onFailure {
                // Failures are only logged, and a throwable without a message is dropped without a
                // log line.
                LogUtil.log("WebViewPool", it.message ?: return)
            }
        }
    }

}
