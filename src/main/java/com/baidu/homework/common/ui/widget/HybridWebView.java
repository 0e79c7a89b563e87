package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;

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
        this.bridge = IBridgeJavaScriptInterface.loadBridge();
        this.bridge.addJavaScriptInterface(this);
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
}
