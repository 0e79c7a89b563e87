package com.baidu.homework.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.syronix.common.SafeWebViewDelegate;
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import webview2.HybridCallbackClient;

/**
 * Web view of the app's H5 pages: JavaScript on, the ZYBJSBridge object injected, and each action
 * the page calls handed to the action listeners with a callback into the page. Page start, finish
 * and error go to the page status listener.
 */
public class HybridWebView extends SafeWebViewDelegate {
    private static final String TAG = "HybridWebView";

    private final List<JsBridgeHandler> actionListeners = new ArrayList<>();
    private WebViewClientListener pageStatusListener;
    private IBridgeJavaScriptInterface bridge;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public HybridWebView(Context context) {
        super(context);
        initHybrid();
    }

    public HybridWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initHybrid();
    }

    public HybridWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initHybrid();
    }

    private void initHybrid() {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        setWebViewClient(new HybridWebViewClient(this));
        setDownloadListener(new DownloadListenerWrapper(this));
        setWebChromeClient(new WebChromeClientWrapper(this));
        this.bridge = IBridgeJavaScriptInterface.loadBridge();
        this.bridge.addJavaScriptInterface(this);
    }

    /**
     * The full-screen holder of a page's custom view (a video played full screen), or null when
     * none is shown.
     */
    public static FrameLayout getCustomViewContainer(HybridWebView view) {
        return view.customViewContainer;
    }

    @Override
    public HybridCallbackClient getHybridCallbackClient() {
        return new WebViewLayoutHelper(this);
    }

    public void addActionListener(JsBridgeHandler listener) {
        if (listener != null && !this.actionListeners.contains(listener)) {
            this.actionListeners.add(listener);
        }
    }

    public WebViewClientListener getPageStatusListener() {
        return this.pageStatusListener;
    }

    public void setPageStatusListener(WebViewClientListener listener) {
        this.pageStatusListener = listener;
    }

    /**
     * Lets pages read file:// urls.
     */
    public void setAllowFileSchema(boolean allow) {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setAllowFileAccess(allow);
        }
    }

    /**
     * An action called by the page through the bridge. The bridge calls in on its own thread, so
     * the listeners run on the main thread; params that are no JSON object arrive as {}.
     */
    public void onJsAction(final String action, String params, String callbackFun) {
        JSONObject data;
        try {
            data = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            Log.e(TAG, "onJsAction bad params, action = [" + action + "]", e);
            data = new JSONObject();
        }
        final JSONObject actionData = data;
        final JsCallback callback = new JsCallback(this, callbackFun);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (JsBridgeHandler listener : new ArrayList<>(this.actionListeners)) {
                try {
                    listener.handle(action, actionData, callback);
                } catch (JSONException e) {
                    Log.e(TAG, "action [" + action + "] failed", e);
                }
            }
        });
    }

    /**
     * Lets go of the page, the bridge and the listeners; the view is not used after this.
     */
    public void release() {
        if (this.bridge != null) {
            this.bridge.release();
            this.bridge = null;
        }
        this.actionListeners.clear();
        this.pageStatusListener = null;
        destroy();
    }

    /**
     * Shows a page's custom view full screen over the activity, on a black holder, and takes it
     * away again when the page is done with it.
     */
    public static class WebChromeClientWrapper extends WebChromeClient {
        public final HybridWebView outer;

        public WebChromeClientWrapper(HybridWebView outer) {
            this.outer = outer;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Context context = this.outer.getContext();
            if (!(context instanceof Activity) || this.outer.customViewContainer != null) {
                callback.onCustomViewHidden();
                return;
            }
            FrameLayout container = new FrameLayout(context);
            container.setBackgroundColor(Color.BLACK);
            this.outer.customViewContainer = container;
            this.outer.customViewCallback = callback;
            FrameLayout decorView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            new Handler(Looper.getMainLooper()).post(new AddViewRunnable(this, view, decorView));
        }

        @Override
        public void onHideCustomView() {
            FrameLayout container = this.outer.customViewContainer;
            if (container == null) {
                return;
            }
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            container.removeAllViews();
            this.outer.customViewContainer = null;
            if (this.outer.customViewCallback != null) {
                this.outer.customViewCallback.onCustomViewHidden();
                this.outer.customViewCallback = null;
            }
        }
    }
}
