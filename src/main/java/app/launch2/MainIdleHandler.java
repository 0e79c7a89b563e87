/*
 * Idle callbacks for the main message queue, where one class serves three jobs chosen by the type
 * given at construction. Type 0 increments the stored launch count, type 1 preloads ads, and any
 * other type starts a background load of grade package data. Each branch returns false, so the
 * handler runs once and is then removed from the queue.
 */
package app.launch2;

import android.os.MessageQueue;

import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.ui.MainActivity;
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager;
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.InterstitialAdManager;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import app.launch.AppPreferences;

import app.core.ServiceLocator;

import app.dialogs.GradeFetchCallback;
import app.dialogs.LoadPackageAction;
import app.dialogs.SelectGradeUtils;

import app.chat.LogUtil2;

import ad.interstitial.SingleQuestionChatNativeAdManager;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class MainIdleHandler implements MessageQueue.IdleHandler {
    /**
     * Selects the branch of queueIdle: 0, 1, or any other value for the grade-data load.
     */
    public final int type;

    public MainIdleHandler(int type) {
        this.type = type;
    }

    @Override
    public final boolean queueIdle() {
        switch (type) {
            case 0:
                {
                    MainActivityIntents companion = MainActivity.intents;
                    AppPreferences appPreferences = AppPreferences.INSTANCE;
                    // The count is read and written back in separate calls, so the stored value
                    // goes from 4 to 5, for example, on a run of this branch.
                    int launchNum = appPreferences.getLaunchNum() + 1;
                    appPreferences.setLaunchNum(launchNum);
                    return false;
                }
            case 1:
                {
                    MainActivityIntents companion = MainActivity.intents;
                    AppPreferences.INSTANCE.getClass();
                    InitConfigResponse initConfigResponse = AppPreferences.initConfig;
                    // Interstitial and hot splash ads are preloaded only when a cached config
                    // exists and enables the new ad strategy; with no cached config they are
                    // skipped.
                    if (initConfigResponse != null && initConfigResponse.isNewAdStrategy()) {
                        LogUtil2.logDebug("MainActivity", "冷启动预加载Interstitial");
                        BaseAdManager.preload(InterstitialAdManager.instance);
                        BaseAdManager.preload(HotSplashAdManager.instance);
                    }
                    // The single-question native ad is loaded whatever the ad strategy.
                    SingleQuestionChatNativeAdManager.INSTANCE.loadAd();
                    return false;
                }
            default:
                {
                    CustomHeightBottomSheetDialog gradeDialog = SelectGradeUtils.gradeDialog;
                    GradeFetchCallback gradeFetchCallback = new GradeFetchCallback(false);
                    // The load is launched on the session manager's scope with the default start,
                    // so queueIdle returns without waiting for it.
                    BuildersKt.launch(ServiceLocator.getSessionManager(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPackageAction(false, gradeFetchCallback));
                    return false;
                }
        }
    }
}
