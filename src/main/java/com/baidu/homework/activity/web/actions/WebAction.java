package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action that a web page asks of the app through the JavaScript bridge; the page's host finds
 * it by name and runs it with the page's parameters and a callback into the page.
 */
public abstract class WebAction {

    /** Whether the action waits for an activity result, which the host then hands back to it. */
    public boolean isNeedOnActiviyResult;

    public abstract void onAction(Activity activity, JSONObject params, JsCallback callback) throws JSONException;
}
