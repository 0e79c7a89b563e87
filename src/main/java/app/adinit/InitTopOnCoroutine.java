package app.adinit;

import android.content.Context;

import com.anythink.core.api.ATCommonConfig;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;
import com.quadalio.aihomework.utils.AppCoroutineScopes;

import java.util.Map;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.launch.AppPreferences;
import kotlin.ResultKt;
import globals.AppGlobals;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.log.Logger2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that sets up the TopOn SDK and MobileAds. It completes without suspending.
 */
public final class InitTopOnCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public InitTopOnCoroutine(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InitTopOnCoroutine(context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InitTopOnCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Logger2 scope = AppCoroutineScopes.scope;
        AppPreferences preferences = AppPreferences.instance;
        boolean isAdsDebug = preferences.isAdsDebug();
        KProperty[] delegates = AppPreferences.properties;
        // Indices 83 and 82 select the delegated property metadata for gaid and adsDebugPlatform;
        // they must match AppPreferences' property order.
        KProperty gaidKey = delegates[83];
        String gaid = AppPreferences.gaid.getValue(preferences, gaidKey);
        KProperty platformKey = delegates[82];
        LogUtil2.info("AdController", "initTopOn debug=" + isAdsDebug + ", gaid=" + gaid + ",Info.adsDebugPlatform :" + AppPreferences.adsDebugPlatform.getValue(preferences, platformKey).intValue());
        // Network logging and integration checks are turned on only in ads-debug mode.
        if (preferences.isAdsDebug()) {
            ATSDK.setNetworkLogDebug(true);
            ATSDK.integrationChecking(this.context);
        }
        // These settings are applied before ATSDK.init so they are in place when it starts.
        ATCommonConfig.isShowInitErrorTips = false;
        MobileAds.initialize(this.context, new AdInitListener());
        MobileAds.setAppMuted(true);
        Pair playerPair = new Pair("user_id", AppGlobals.getUserId());
        Map customMap = MapsKt.mapOf(playerPair);
        // The custom map carries the user id and is registered before init.
        ATSDK.initCustomMap(customMap);
        ATSDK.init(this.context, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        return Unit.INSTANCE;
    }
}
