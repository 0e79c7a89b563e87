/*
 * Extends Android's WebViewClient to forward page, error, SSL, renderer-loss, URL-override and
 * interception events to the WebClientListener, passing the SafeWebViewDelegate in place of the
 * WebView, and reports each resource load to HybridWebViewSdk. Form resubmission, client
 * certificates, HTTP authentication and excess redirects are declined here, and several other
 * hooks are left empty. Interception results are rebuilt as new WebResourceResponse objects before
 * being returned.
 */
package webview2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syronix.common.SafeWebViewDelegate;
import com.syronix.hybrid.HybridWebViewSdk;

public final class WebViewClientWrapper extends WebViewClient {

  /**
   * Must be set before the WebView calls in, as the forwarding methods use it with no null check.
   */
  public WebClientListener handler;
  public SafeWebViewDelegate delegate;

  @Override
  public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
  }

  @Override
  public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
    // Sending dontResend tells the WebView not to post the form again.
    dontResend.sendToTarget();
  }

  @Override
  public void onLoadResource(WebView webView, String url) {
    HybridWebViewSdk.onLoadResource(delegate, url);
  }

  @Override
  public void onPageCommitVisible(WebView webView, String url) {
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    handler.onPageFinished(delegate, url);
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    handler.onPageStarted(delegate, url, favicon);
  }

  @Override
  public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
    // Cancelling means no client certificate is offered for the connection.
    request.cancel();
  }

  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String url) {
    handler.onReceivedError(delegate, errorCode, description, url);
  }

  @Override
  public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
    // This parameter shadows the handler field; cancelling gives no credentials, so the auth
    // challenge fails.
    handler.cancel();
  }

  @Override
  public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
    // Here the delegate is not passed, only the request and response.
    handler.onHttpError(request, response);
  }

  @Override
  public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    // The listener gets the SslErrorHandler, so whether the load proceeds or is cancelled is its
    // decision.
    handler.onSslError(sslErrorHandler, sslError);
  }

  @Override
  public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
    // RenderProcessGoneDetail exists from API 26; on older levels the default handling applies.
    if (Build.VERSION.SDK_INT >= 26) {
      RenderGoneDetail safeDetail = new RenderGoneDetail(detail);
      return handler.onRenderGone(delegate, safeDetail);
    } else {
      return super.onRenderProcessGone(webView, detail);
    }
  }

  @Override
  public void onScaleChanged(WebView webView, float oldScale, float newScale) {
  }

  @Override
  public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
    // Sending cancelMsg stops the load instead of following more redirects.
    cancelMsg.sendToTarget();
  }

  @Override
  public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
    WebResourceResponse response = handler.interceptUrl(delegate, url);
    // The copy keeps only MIME type, encoding and data; status and headers of the listener's
    // response are dropped.
    return response != null
            ? new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData())
            : null;
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    // False lets the WebView handle every key event itself.
    return false;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    return handler.shouldOverrideUrl(delegate, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {

    // A request without a URL is reported as overridden, so the WebView does not load it.
    if (request == null || request.getUrl() == null) {
      return true;
    }
    return handler.shouldOverrideUrl(delegate, request.getUrl().toString());
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
    // Returning null lets the WebView load the resource itself.
    if(request == null || request.getUrl() == null){
      return null;
    }
    WebResourceResponse response = handler.interceptRequest(delegate, request);
    if(response == null){
      return null;
    }

    WebResourceResponse sdkResponse = new WebResourceResponse(
            response.getMimeType(),
            response.getEncoding(),
            response.getData()
    );
    sdkResponse.setResponseHeaders(response.getResponseHeaders());
    // Headers are copied above; status and reason phrase are applied only when either differs from
    // the new object's own values, so a null phrase with an equal status is left alone.
    int status = response.getStatusCode();
    String msg = response.getReasonPhrase();
    if(status != sdkResponse.getStatusCode() || (msg != null && !msg.equals(sdkResponse.getReasonPhrase()))){
      sdkResponse.setStatusCodeAndReasonPhrase(status, msg);
    }

    return sdkResponse;
  }
}
