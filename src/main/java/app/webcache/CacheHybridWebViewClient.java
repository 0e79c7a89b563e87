/*
 * Intercepts WebView resource requests. Both entry points reset isCache and store the given cache
 * policy and URL filter in fields, then call interceptUrl. interceptUrl logs the request, answers
 * favicon.ico paths with a response from DialogHolder and returns null for every other URL. The
 * fields belong to the instance and are overwritten on each request.
 */
package app.webcache;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import app.analytics2.DialogHolder;
import app.async.BuildersKt;
import app.cachepolicy.CachePolicy;
import app.cachepolicy.UrlFilter;

import app.webview.RenderCrashHandler;
import com.syronix.common.SafeWebViewDelegate;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.hybrid.util.HybridLogUtils;

public final class CacheHybridWebViewClient extends RenderCrashHandler {
    public boolean isCache;
    public CachePolicy cacheStrategy;
    public UrlFilter urlFilter;

    public CacheHybridWebViewClient(CacheHybridWebView webView) {
        super(webView);
    }

    @Override
    public final WebResourceResponse interceptRequest(SafeWebViewDelegate delegate, WebResourceRequest request) {
        // Policy and filter are read from the view on each request, so this cast requires the
        // wrapped view to be a CacheHybridWebView.
        CacheHybridWebView view = (CacheHybridWebView) this.webView;
        return interceptRequest(delegate, request, view.cacheStrategy, view.urlFilter);
    }

    @Override
    public final WebResourceResponse interceptUrl(SafeWebViewDelegate safeWebViewDelegate, String url) {
        // The log line always prints liveCacheNew as false.
        HybridLogUtils.e("CacheHybridWebView.shouldInterceptRequest, mCacheStrategy = [" + this.cacheStrategy + "], isCache = [" + this.isCache + "], url = [" + url + "] liveCacheNew=[" + false + "]");
        safeWebViewDelegate.getContext();
        if (BuildersKt.getUrlPath(url).endsWith("favicon.ico")) {
            return DialogHolder.createFaviconResponse(safeWebViewDelegate.getContext());
        }
        // urlFilter must already be set by one of the entry points; if it is null here, resolve
        // throws NullPointerException.
        TextUtils.isEmpty(this.urlFilter.resolve(url));
        return null;
    }

    public final WebResourceResponse interceptRequest(SafeWebViewDelegate delegate, WebResourceRequest request, CachePolicy strategy, UrlFilter urlFilter) {
        // Reset first, so that a value left over from an earlier request does not show in this
        // request's log.
        this.isCache = false;
        this.cacheStrategy = strategy;
        this.urlFilter = urlFilter;
        String url = request.getUrl().toString();
        request.isForMainFrame();
        return interceptUrl(delegate, url);
    }

    public final WebResourceResponse interceptUrlPair(SafeWebViewDelegate delegate, String url, String url2, CachePolicy strategy, UrlFilter urlFilter) {
        this.isCache = false;
        this.cacheStrategy = strategy;
        this.urlFilter = urlFilter;
        TextUtils.equals(url, url2);
        return interceptUrl(delegate, url);
    }
}
