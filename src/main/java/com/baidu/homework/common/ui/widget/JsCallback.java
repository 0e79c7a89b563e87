/*
 * Sends results back into a page by building a call to a named JavaScript function and running it
 * in the wrapped SafeWebViewDelegate. Both call overloads build callbackFun(arg);void(0); and pass
 * it to execute. Execute prefers evaluateJavascript and falls back to loading a javascript: URL.
 * Once execute returns normally, callbackExecuted is true and stays true.
 */
package com.baidu.homework.common.ui.widget;

import android.text.TextUtils;

import com.syronix.common.SafeWebViewDelegate;
import com.syronix.hybrid.plugin.IReturnCallback;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.DeviceInfo;

public class JsCallback implements IReturnCallback, Serializable {
    private static final String EMPTY_CALLBACK = "void";
    private static final String PREFIX = "javascript:";
    private static final String SUFFIX = "void(0);";
    private boolean callbackExecuted = false;
    private String callbackFun;
    private SafeWebViewDelegate webview;

    public JsCallback(SafeWebViewDelegate safeWebViewDelegate, String callbackFun) {
        this.webview = safeWebViewDelegate;
        if (TextUtils.isEmpty(callbackFun)) {
            // A null or empty name becomes void, so a reply builds void({...});void(0);, which
            // runs the argument and discards it.
            this.callbackFun = EMPTY_CALLBACK;
        } else {
            this.callbackFun = callbackFun;
        }
    }

    public final void execute(String script) {
        // These devices only run the script through loadUrl
        if (DeviceInfo.matchesManufacturer("EEBBK") && DeviceInfo.matchesModel("S2")) {
            this.webview.loadUrl("javascript:" + script);
        } else {
            try {
                this.webview.evaluateJavascript(script, null);
            } catch (Exception e) {
                // Any exception from evaluateJavascript retries the same script as a javascript:
                // URL.
                this.webview.loadUrl("javascript:" + script);
            }
        }
        this.callbackExecuted = true;
    }

    @Override // com.syronix.hybrid.plugin.IReturnCallback
    public void call(JSONObject jsonObject) {
        if (jsonObject == null) {
            // Null becomes an empty object, so the page receives {} instead of null; for example,
            // callbackFun cb gives cb({});void(0);.
            jsonObject = new JSONObject();
        }
        try {
            execute(this.callbackFun + "(" + jsonObject.toString() + ");void(0);");
        } catch (Exception ignored) {
        }
    }

    public String getCallbackFun() {
        return this.callbackFun;
    }

    public SafeWebViewDelegate getWebview() {
        return this.webview;
    }

    public boolean isCallbackExecuted() {
        return this.callbackExecuted;
    }

    public boolean isWebViewCallback() {
        return true;
    }

    @Override // com.syronix.hybrid.plugin.IReturnCallback
    public void call(String result) {
        try {
            // The result is inserted raw, so it must already be valid JavaScript; for example, cb
            // with result 1 gives cb(1);void(0);.
            execute(this.callbackFun + "(" + result + ");void(0);");
        } catch (Exception ignored) {
        }
    }
}
