package com.syronix.action.base;

import android.app.Activity;

import androidx.navigation.NavController;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.quadalio.aihomework.arch.NavigationActivity;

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

    /**
     * A screen that is no page host of its own (the chat, marks and plus pages) is the screen shown
     * in the activity's navigation: closing it goes back there, never past the home screen.
     */
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) throws JSONException {
        if (!(activity instanceof NavigationActivity)) {
            return;
        }
        NavigationActivity host = (NavigationActivity) activity;
        action(backWindow -> {
            for (int i = 0; i < Math.max(backWindow, 1); i++) {
                NavController nav = host.navController();
                if (nav == null || nav.getPreviousBackStackEntry() == null || !nav.popBackStack()) {
                    return;
                }
            }
        }, params, callback);
    }
}
