/*
 * Coroutine body that starts the ad SDKs. It reads the debug flag and advertising id from
 * AppPreferences and logs them. In debug mode it turns on TopOn network logging and integration
 * checking. It then initializes Google Mobile Ads with sound muted and registers the user id as a
 * TopOn custom map before initializing TopOn itself. create rebuilds the body with the captured
 * Context, and invoke runs it at once. invokeSuspend never suspends and returns Unit.
 */
package app.adinit;

import android.content.Context;

import com.anythink.core.api.ATCommonConfig;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import java.util.Map;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.launch.AppPreferences;
import kotlin.ResultKt;
import app.user.UserManager;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.log.Logger2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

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
        Logger2 scope = KeyboardLogUtil.scope;
        AppPreferences preferences = AppPreferences.instance;
        boolean isAdsDebug = preferences.isAdsDebug();
        String gaid = preferences.getGaid();
        LogUtil2.info("AdController", "initTopOn debug=" + isAdsDebug + ", gaid=" + gaid + ",Info.adsDebugPlatform :" + preferences.getAdsDebugPlatform());
        // Reads the debug flag from preferences again rather than reusing isAdsDebug; both reads
        // go to the same AppPreferences instance.
        if (preferences.isAdsDebug()) {
            ATSDK.setNetworkLogDebug(true);
            ATSDK.integrationChecking(this.context);
        }
        // Set before ATSDK.init, so it is already in place when TopOn starts.
        ATCommonConfig.isShowInitErrorTips = false;
        MobileAds.initialize(this.context, new AdInitListener());
        MobileAds.setAppMuted(true);
        // The map holds one entry, user_id mapped to the user's uid string. initCustomMap is
        // called before ATSDK.init, so the id is registered ahead of the init call.
        Pair playerPair = new Pair("user_id", UserManager.INSTANCE.getUidString());
        Map customMap = MapsKt.mapOf(playerPair);
        ATSDK.initCustomMap(customMap);
        ATSDK.init(this.context, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        return Unit.INSTANCE;
    }
}
