// The hybrid SDK's window-opening bridge action, written from CoreOpenWindowWithAnim: it opens the page's url in
// the app's web screen.
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

import app.hotupdate.FeRouterHelper;

public class CoreOpenWindowAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        jumpToHybridActivity(activity, params, params.optString("url"), 0, 0, 0, 0, "", 0, null, 0, 0, 0, 0, "", 0, 0,
                "", null);
    }

    public void jumpToHybridActivity(Activity activity, JSONObject params, String url, int hybridType, int retryNum,
                                     int retryInterval, int openBossLogic, String refererUrl, int needLogin,
                                     CoreShareWebAction.CommonShareBean shareBean, int updateBossCoin, int follow,
                                     int showTiku, int webBgColor, String headers, int isIncognito, int isPcWeb,
                                     String gaText, Class<?> customHybridCls) {
        if (url != null && !url.isEmpty()) {
            FeRouterHelper.INSTANCE.openWebPage(url);
        }
    }
}
