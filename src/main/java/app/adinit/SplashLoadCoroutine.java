/*
 * Coroutine body that configures four ad managers from the cached init config: cold splash, hot
 * splash, interstitial and rewarded. Each one gets its mode key, its placement list and a load
 * timeout in milliseconds. A section is skipped when the config, its app ads part or that ad kind
 * is missing, so a null config leaves every manager unconfigured. After the four sections it runs
 * the optional onReady action and then marks TopOn as initialized in AdStateManager. It never
 * suspends and returns Unit.
 */
package app.adinit;

import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.AdvertiseInterstitial;
import com.quadalio.aihomework.data.network.model.AdvertiseLaunch;
import com.quadalio.aihomework.data.network.model.AdvertiseRewarded;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.ui.adNew.bean.AdMode;
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.InterstitialAdManager;
import com.quadalio.aihomework.ui.adNew.manager.RewardAdManager;
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.launch.AppPreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SplashLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onReady;

    public SplashLoadCoroutine(Function0 onReady, Continuation completion) {
        super(2, completion);
        this.onReady = onReady;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SplashLoadCoroutine(onReady, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // AppPreferences.initConfig is read again before each section, so each section checks the
        // value current at that step.
        InitConfigResponse config = AppPreferences.initConfig;
        // Start timeouts are in seconds; 5 is used when none is configured.
        int defaultTimeout = 5;

        Advertise appAdsConf;
        AdvertiseLaunch launch;
        if (config != null && (appAdsConf = config.getAppAdsConf()) != null && (launch = appAdsConf.getColdLaunch()) != null) {
            // Non-positive start timeouts fall back to 5 seconds. For example, 3 gives 3000 ms,
            // while 0 or -1 gives 5 * 1000 = 5000 ms.
            int timeOut = launch.getStartTimeout() <= 0 ? 5 : launch.getStartTimeout();
            ColdSplashAdManager.instance.configure(AdMode.ColdSplashAd.key, launch.getPlacementList(), timeOut * 1000);
        }

        config = AppPreferences.initConfig;
        if (config != null && (appAdsConf = config.getAppAdsConf()) != null && (launch = appAdsConf.getHotLaunch()) != null) {
            // Same rule as the cold launch, written with defaultTimeout instead of the literal 5,
            // so 0 again becomes 5000 ms.
            int timeOut = launch.getStartTimeout() > 0 ? launch.getStartTimeout() : defaultTimeout;
            HotSplashAdManager.instance.configure(AdMode.HotSplashAd.key, launch.getPlacementList(), timeOut * 1000);
        }

        config = AppPreferences.initConfig;
        if (config != null && (appAdsConf = config.getAppAdsConf()) != null) {
            AdvertiseInterstitial interstitial = appAdsConf.getInterstitial();
            if (interstitial != null) {
                // Interstitial and rewarded managers always get a fixed 5000 ms timeout; their
                // config supplies only the placement list.
                InterstitialAdManager.instance.configure(AdMode.Interstitial.key, interstitial.getPlacementList(), 5000);
            }
        }

        config = AppPreferences.initConfig;
        if (config != null && (appAdsConf = config.getAppAdsConf()) != null) {
            AdvertiseRewarded rewarded = appAdsConf.getRewarded();
            if (rewarded != null) {
                RewardAdManager.instance.configure(AdMode.Reward.key, rewarded.getPlacementList(), 5000);
            }
        }

        // onReady runs after all four sections and before the flag below is set, so anything it
        // triggers synchronously still sees hasInitTopOn unset by this call.
        Function0 onReady = this.onReady;
        if (onReady != null) {
            onReady.invoke();
        }

        // Set whether or not any manager was configured above.
        AdStateManager.INSTANCE.setHasInitTopOn(true);
        return Unit.INSTANCE;
    }
}
