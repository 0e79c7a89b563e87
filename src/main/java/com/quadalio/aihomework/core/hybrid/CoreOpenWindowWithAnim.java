/*
 * Registers the front-end action core_openWindowWithAnim. It opens a hybrid window through the
 * inherited CoreOpenWindowAction logic, then picks the activity transition from the
 * TransitionAnimation parameter of the target URL.
 */
package com.quadalio.aihomework.core.hybrid;

import android.app.Activity;

import com.syronix.action.core.CoreOpenWindowAction;
import com.syronix.action.core.CoreShareWebAction;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

import urlparam.UrlParamUtil;

@FeAction(name = "core_openWindowWithAnim")
public final class CoreOpenWindowWithAnim extends CoreOpenWindowAction {
    @Override
    public void jumpToHybridActivity(Activity activity, JSONObject params, String url, int hybridType, int retryNum, int retryInterval, int openBossLogic, String refererUrl, int needLogin, CoreShareWebAction.CommonShareBean shareBean, int updateBossCoin, int follow, int showTiku, int webBgColor, String headers, int isIncognito, int isPcWeb, String gaText, Class<?> customHybridCls) {
        // Every argument goes to the superclass unchanged. The transition is overridden only
        // afterwards, because Android applies overridePendingTransition to the activity start or
        // finish requested just before it.
        super.jumpToHybridActivity(activity, params, url, hybridType, retryNum, retryInterval, openBossLogic, refererUrl, needLogin, shareBean, updateBossCoin, follow, showTiku, webBgColor, headers, isIncognito, isPcWeb, gaText, customHybridCls);
        // 0: no transition animation, 2: custom enter/exit animation
        int transitionAnimation = UrlParamUtil.getInt(1, url != null ? url : "", "TransitionAnimation");
        // Values other than 0 and 2 leave the transition untouched here, as does a null activity.
        if (activity != null) {
            if (transitionAnimation == 0) {
                activity.overridePendingTransition(0, 0);
            } else if (transitionAnimation == 2) {
                activity.overridePendingTransition(2130771981, 2130771980);
            }
        }
    }
}
