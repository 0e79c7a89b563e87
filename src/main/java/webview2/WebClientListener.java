/*
 * Receives WebView client events with the SafeWebViewDelegate in place of the WebView; subclasses
 * must supply page, error, SSL, override and URL interception handlers, while HTTP errors,
 * renderer loss and request interception have defaults.
 */
package webview2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.syronix.common.SafeWebViewDelegate;

public abstract class WebClientListener {

    public abstract void onPageFinished(SafeWebViewDelegate safeView, String url);

    public abstract boolean shouldOverrideUrl(SafeWebViewDelegate safeView, String url);

    public abstract void onPageStarted(SafeWebViewDelegate safeView, String url, Bitmap favicon);

    public abstract void onReceivedError(SafeWebViewDelegate safeView, int errorCode, String description, String failingUrl);

    public void onHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * Returning false reports the renderer loss as unhandled, which in Android ends the app
     * process.
     */
    public boolean onRenderGone(SafeWebViewDelegate safeView, RenderGoneDetail detail) {
        return false;
    }

    public abstract WebResourceResponse interceptUrl(SafeWebViewDelegate safeView, String url);

    public WebResourceResponse interceptRequest(SafeWebViewDelegate safeView, WebResourceRequest request) {
        // Only the URL is used, so method and headers are dropped; request and its URL must be
        // non-null.
        return interceptUrl(safeView, request.getUrl().toString());
    }

    public abstract void onSslError(SslErrorHandler handler, SslError error);
}
