/*
 * Hosts one full-size WebViewDelegate inside a FrameLayout and forwards the usual WebView calls to
 * it, so callers can drive a page without touching the web view directly. Each constructor runs
 * init. It builds the inner view, gives it a HybridCallbackAdapter of kind 21 that points back at
 * this frame, and adds it as the only child. If building the web view throws, the event is logged,
 * the inner field stays null, and a tappable TextView that opens the store page takes its place.
 * Most forwards then do nothing or return a fallback; the ones that read the field without a guard
 * need the web view to exist.
 */
package com.syronix.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.R;
import com.baidu.homework.common.statistics.StatisticsBase;

import callback.HybridCallbackAdapter;

import java.lang.reflect.Method;
import java.util.Map;

import webview2.DownloadCallback;
import webview2.HybridCallbackClient;
import webview2.WebBackForwardListWrapper;
import webview2.WebClientListener;
import webview2.WebViewClientWrapper;

public class SafeWebViewDelegate extends FrameLayout {
    public static final int DEFAULT_VALUE;
    /**
     * Stays null when init could not construct the web view; the guarded methods test it before
     * forwarding.
     */
    private WebViewDelegate webViewDelegate = null;
    /**
     * Filled by the first getSettings call that finds a web view; later calls return the same
     * object.
     */
    private WebSettings mWebSettings = null;
    /**
     * Cleared only by the catch in init, where it selects the error view instead of the early
     * return.
     */
    private boolean existWebView = true;

    static {
        DEFAULT_VALUE = 0;
    }

    public SafeWebViewDelegate(Context context) {
        super(context);
        init();
    }

    public SafeWebViewDelegate(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SafeWebViewDelegate(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * Lets WebViewDelegate reach the inner view of an adapter owner of kind 21; it returns null
     * for a frame whose web view failed to build.
     */
    public static WebViewDelegate getWebViewDelegate(SafeWebViewDelegate delegate) {
        return delegate.webViewDelegate;
    }

    /**
     * WebView's debugging switch is static, so invoke receives null as its target. Any failure,
     * such as a missing method, is printed and swallowed, and the caller gets no signal.
     */
    public static void setWebContentsDebuggingEnabled(boolean z) {
        try {
            Method method = Class.forName("android.webkit.WebView").getDeclaredMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, Boolean.valueOf(z));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init() {
        final Context context = getContext();
        // -1 in both axes is MATCH_PARENT and gravity 17 is Gravity.CENTER, so whichever child is
        // added fills the frame.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        try {
            WebViewDelegate webViewDelegate = new WebViewDelegate(getContext());
            // The field is assigned before the client is installed and the view attached. Any
            // callback routed through the kind-21 adapter looks the view up via
            // getWebViewDelegate, so it already finds it.
            this.webViewDelegate = webViewDelegate;
            webViewDelegate.setWebViewCallbackClient(getHybridCallbackClient());
            addView(this.webViewDelegate, layoutParams);
        } catch (Exception e) {
            this.existWebView = false;
            // Any exception from construction, client setup or addView lands here. The message is
            // concatenated to an empty string, so a null message is logged as the text null.
            StatisticsBase.logEvent("webview_not_exist", new String[]{"msg", "" + e.getMessage()});
        }
        // On success init stops here, so the error view is added only when the web view could not
        // be built.
        if (this.existWebView) {
            return;
        }
        addView(createErrorView(context), layoutParams);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String str) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.addJavascriptInterface(obj, str);
    }

    public boolean canGoBack() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return false;
        }
        return webViewDelegate.canGoBack();
    }

    /**
     * This forward has no null check, unlike most here, so it needs init to have created the web
     * view.
     */
    public boolean canGoBackOrForward(int i) {
        return this.webViewDelegate.canGoBackOrForward(i);
    }

    public boolean canGoForward() {
        return this.webViewDelegate.canGoForward();
    }

    public void clearCache(boolean z) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.clearCache(z);
    }

    public void clearFormData() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.clearFormData();
    }

    public void clearHistory() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.clearHistory();
    }

    public WebBackForwardListWrapper copyBackForwardList() {
        // Wraps a fresh copy of the history list; like canGoForward, it reads the field without a
        // guard.
        return WebBackForwardListWrapper.wrap(this.webViewDelegate.copyBackForwardList());
    }

    public void destroy() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.destroy();
    }

    public void evaluateJavascript(String str, ValueCallback valueCallback) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.evaluateJavascript(str, valueCallback);
    }

    public void flingScroll(int i, int i2) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.flingScroll(i, i2);
    }

    /**
     * Each call builds a new adapter of kind 21 whose owner is this frame. WebViewDelegate uses
     * that kind to cast the owner back to SafeWebViewDelegate.
     */
    public HybridCallbackClient getHybridCallbackClient() {
        return new HybridCallbackAdapter(this, 21);
    }

    public WebSettings getSettings() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return null;
        }
        // Settings are fetched on first use and kept, so later calls skip the forward to the web
        // view.
        if (this.mWebSettings == null) {
            this.mWebSettings = webViewDelegate.getSettings();
        }
        return this.mWebSettings;
    }

    public String getTitle() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            // An empty title stands in when no web view exists, so callers need no null check on
            // the result.
            return "";
        }
        return webViewDelegate.getTitle();
    }

    public String getUrl() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return "";
        }
        return webViewDelegate.getUrl();
    }

    public void goBack() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.goBack();
    }

    public void goBackOrForward(int i) {
        this.webViewDelegate.goBackOrForward(i);
    }

    public void goForward() {
        this.webViewDelegate.goForward();
    }

    public void loadData(String str, String str2, String str3) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.loadData(str, str2, str3);
    }

    public void loadDataWithBaseURL(String str, String str2, String str3, String str4, String str5) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.loadDataWithBaseURL(str, str2, str3, str4, str5);
    }

    public void loadUrl(String str) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.loadUrl(str);
    }

    public void onPause() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.onPause();
    }

    public void onResume() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.onResume();
    }

    public void postUrl(String str, byte[] bArr) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.postUrl(str, bArr);
    }

    public void reload() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.reload();
    }

    public void removeJavascriptInterface(String str) {
        this.webViewDelegate.removeJavascriptInterface(str);
    }

    public void saveWebArchive(String str, boolean z, ValueCallback<String> valueCallback) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.saveWebArchive(str, z, valueCallback);
    }

    @Override
    public void setBackgroundColor(int i) {
        // The frame itself is colored first, so the color also shows behind the error view when no
        // web view exists.
        super.setBackgroundColor(i);
        View view = this.webViewDelegate;
        if (view != null) {
            view.setBackgroundColor(i);
        }
    }

    public void setDownloadListener(DownloadCallback downloadCallback) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.setDownloadListener(downloadCallback);
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.setWebChromeClient(webChromeClient);
    }

    public void setWebViewClient(WebClientListener webClientListener) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        WebViewClientWrapper webViewClientWrapper;
        // A null listener clears the client on the web view rather than being wrapped.
        if (webClientListener == null) {
            webViewClientWrapper = null;
        } else {
            // The wrapper carries both this frame and the listener, so the web view sees only the
            // wrapper and the listener is reached through it.
            webViewClientWrapper = new WebViewClientWrapper();
            webViewClientWrapper.delegate = this;
            webViewClientWrapper.handler = webClientListener;
        }
        webViewDelegate.setWebViewClient(webViewClientWrapper);
    }

    public void stopLoading() {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.stopLoading();
    }

    public final TextView createErrorView(Context context) {
        // The text view is built from getContext(), while the color and the store intent use the
        // passed context. init passes getContext(), so both refer to the same context.
        TextView textView = new TextView(getContext());
        textView.setGravity(17);
        textView.setText("Android System WebView does not exist, please click here and install from Google Play");
        textView.setTextSize(16.0f);
        textView.setLineSpacing(0.0f, 1.25f);
        // -1 is opaque white, drawn on the app's primary color.
        textView.setTextColor(-1);
        textView.setBackgroundColor(context.getColor(R.color.primary_color));
        textView.setPadding(30, 30, 30, 30);
        // The tap opens the store page of Android System WebView.
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview"));
            // NEW_TASK lets startActivity work when the context is not an Activity. If no app
            // handles the market scheme, startActivity throws from inside the click.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        return textView;
    }

    /**
     * Exposes the inner view as a plain WebView; it is null after a failed init.
     */
    public WebView getSystemWebView() {
        return this.webViewDelegate;
    }

    /**
     * Loads the URL with extra request headers from the map, and does nothing when no web view
     * exists.
     */
    public void loadUrl(String str, Map map) {
        WebViewDelegate webViewDelegate = this.webViewDelegate;
        if (webViewDelegate == null) {
            return;
        }
        webViewDelegate.loadUrl(str, map);
    }
}
