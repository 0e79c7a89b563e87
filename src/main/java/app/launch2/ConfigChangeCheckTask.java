/*
 * Parses a JSON config string into an InitConfigResponse and merges chosen fields into the config
 * cached in AppPreferences.initConfig, reacting when certain values change. It runs as a one-step
 * coroutine: create carries the JSON string into a new instance and invoke runs invokeSuspend at
 * once. The chat limit, SSE reconnect interval, chat limit config and ad config are copied onto
 * the cached object only when that object exists. A change in the VIP flag updates the
 * subscription state, may enable Google Pay and posts a fresh timestamp for the whole-page view
 * model.
 */
package app.launch2;

import app.analytics.AnalyticsTracker;

import android.text.TextUtils;

import app.log.Logger2;

import com.google.gson.Gson;
import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.ui.pay.GooglePay;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.launch.AppPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.chat.LogUtil2;

import app.home.screenshot.WholePageViewModel;

import app.subscribe.SubscribeManager;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConfigChangeCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $config;

    public ConfigChangeCheckTask(String str, Continuation continuation) {
        super(2, continuation);
        this.$config = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfigChangeCheckTask(this.$config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ConfigChangeCheckTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String str = this.$config;
        // Null or empty input ends the task before any logging or parsing, so Gson never sees an
        // empty string.
        if (TextUtils.isEmpty(str)) {
            return Unit.INSTANCE;
        }
        Logger2 scope = KeyboardLogUtil.scope;
        LogUtil2.logInfo("MainViewModel", "checkConfigChange");
        AnalyticsTracker.logNlogEvent("checkConfigChange");
        // The whole incoming config is parsed here, but only the fields read below are merged; the
        // rest of the parsed object is dropped.
        InitConfigResponse initConfigResponse = new Gson().fromJson(str, InitConfigResponse.class);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.getClass();
        InitConfigResponse initConfigResponse2 = AppPreferences.initConfig;
        // The branch runs when there is no cached config or the limit differs; with no cache, only
        // the log line below takes effect.
        if (initConfigResponse2 == null || initConfigResponse.getApp210BussChatLimit() != initConfigResponse2.getApp210BussChatLimit()) {
            InitConfigResponse initConfigResponse3 = AppPreferences.initConfig;
            if (initConfigResponse3 != null) {
                initConfigResponse3.setApp210BussChatLimit(initConfigResponse.getApp210BussChatLimit());
            }
            LogUtil2.log("checkConfigChange chatLimit Changed ", initConfigResponse.getApp210BussChatLimit(), "MainViewModel");
        }
        boolean hasVip = initConfigResponse.getHasVip();
        SubscribeManager subscribeManager = SubscribeManager.INSTANCE;
        subscribeManager.getClass();
        // The VIP flag is compared with the stored subscribe-enabled state, not with the cached
        // config, so a VIP change is acted on even when AppPreferences.initConfig is null.
        if (hasVip != appPreferences.isSubscribeEnable()) {
            subscribeManager.setSubscribeReadOnly(initConfigResponse.getHasVip());
            if (initConfigResponse.getHasVip()) {
                GooglePay.Companion companion = GooglePay.Companion;
                // Google Pay is enabled only when VIP was switched on and the check reports it is
                // not yet available; the callback passed in does nothing.
                if (!companion.getInstance().checkGooglePay()) {
                    companion.getInstance().enableGooglePay(() -> Unit.INSTANCE);
                }
            }
            // Posting the current time to the shared LiveData signals observers of the whole-page
            // screen after the subscription state was set.
            WholePageViewModel.Companion.getLastSavedTime().postValue(Long.valueOf(System.currentTimeMillis()));
            LogUtil2.log("checkConfigChange hasVip Changed ", initConfigResponse.getHasVip(), "MainViewModel");
        }
        InitConfigResponse initConfigResponse4 = AppPreferences.initConfig;
        // The reconnect interval follows the same rule as the chat limit: it is copied onto an
        // existing cached config only when the value differs.
        if (initConfigResponse4 == null || initConfigResponse.getSseReconnectInterval() != initConfigResponse4.getSseReconnectInterval()) {
            InitConfigResponse initConfigResponse5 = AppPreferences.initConfig;
            if (initConfigResponse5 != null) {
                initConfigResponse5.setSseReconnectInterval(initConfigResponse.getSseReconnectInterval());
            }
        }
        InitConfigResponse initConfigResponse6 = AppPreferences.initConfig;
        if (initConfigResponse6 != null) {
            // The chat limit config is copied whenever a cached config exists, even when the value
            // is unchanged.
            initConfigResponse6.setChatLimitConfig(initConfigResponse.getChatLimitConfig());
        }
        InitConfigResponse initConfigResponse7 = AppPreferences.initConfig;
        Advertise appAdsConf;
        Integer valueOf;
        // The big-loop switch stored in the cached ad config is read before that ad config is
        // replaced, so the local value survives the incoming update.
        if (initConfigResponse7 != null && (appAdsConf = initConfigResponse7.getAppAdsConf()) != null) {
            valueOf = new Integer(appAdsConf.getBigLoopSwitch());
        } else {
            valueOf = null;
        }
        LogUtil2.logInfo("MainViewModel", "currentBigLoopSwitch = " + valueOf);
        // The incoming ad config takes the cached switch value, or 0 when there is no cached
        // config or cached ad config; for example, a cached switch of 1 stays 1 even when the
        // incoming JSON carried 0.
        initConfigResponse.getAppAdsConf().setBigLoopSwitch(valueOf != null ? valueOf.intValue() : 0);
        InitConfigResponse initConfigResponse8 = AppPreferences.initConfig;
        if (initConfigResponse8 != null) {
            // The incoming ad config becomes the cached one only after its switch has been
            // restored.
            initConfigResponse8.setAppAdsConf(initConfigResponse.getAppAdsConf());
        }
        return Unit.INSTANCE;
    }
}
