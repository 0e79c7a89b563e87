package com.syronix.action.base;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web action that acts on the page host that received it rather than on the activity alone.
 */
public abstract class BaseHybridPageAction extends WebAction {

    public abstract void action(IHybridPage page, JSONObject params, JsCallback callback) throws JSONException;

    /** Runs the action on the page host that received it. */
    public void onAction(IHybridPage page, Activity activity, JSONObject params, JsCallback callback) throws JSONException {
        action(page, params, callback);
    }

    /** Without its page the action has nothing to act on. */
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) throws JSONException {
    }
}
