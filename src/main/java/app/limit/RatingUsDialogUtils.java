/*
 * Entry points for rating prompts. goOutToRateApp bans the splash ad, picks a store language code
 * from the app locale and opens the store details page through the application context, logging
 * success or any failure instead of throwing. The two instance methods restart
 * RatingInterceptChain by writing its static index, showType and enabled fields and then calling
 * tryShowNext; they differ only in the showType they set.
 */
package app.limit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.chat.LogUtil2;
import app.core.ServiceLocator;
import app.launch.AppPreferences;

import kotlin.Result;

import app.log.Logger2;

import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.ui.ad.AdsManager;
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.SplashAdManager;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import kotlin.Unit;

import kotlin.ResultKt;

public final class RatingUsDialogUtils {
    public static RatingDialogFragment ratingState;
    public static final RatingUsDialogUtils instance;

    static {
        RatingUsDialogUtils ratingUsDialogUtils;
        // Eagerly created singleton; the class has no instance fields, only the static
        // ratingState.
        instance = ratingUsDialogUtils = new RatingUsDialogUtils();
    }

    public static void goOutToRateApp() {
        String language = "vi";
        Object result;
        // Every step, from the bans through startActivity, runs inside this try, so any Throwable
        // becomes a Result failure that is logged below rather than propagated.
        try {
            Result.Companion companion = Result.Companion;
            AppPreferences preferences = AppPreferences.INSTANCE;
            InitConfigResponse initConfig = AppPreferences.initConfig;
            // Keep the splash ad from showing when the user comes back from the store
            if (initConfig != null && initConfig.isNewAdStrategy()) {
                // Under the new strategy both the cold and hot splash managers are banned; the hot
                // instance may be null and is then skipped.
                ColdSplashAdManager.instance.setBanned(true);
                SplashAdManager hotManager = HotSplashAdManager.instance;
                if (hotManager != null) {
                    hotManager.setBanned(true);
                }
            } else {
                // The older path, also taken when no init config has been loaded, bans through
                // AdsManager instead.
                AdsManager.INSTANCE.banSplash(true);
            }
            // Map the app language to the store's hl parameter
            String localeLanguage = preferences.getLocaleLanguage();
            // Matching is exact and case-sensitive, which is why both cases of the zh variants are
            // listed. For example, zh-TW gives zh-hk, in gives id, and ZH-TW or fr fall through to
            // en. A null locale makes the String switch throw NullPointerException, which the
            // catch turns into a logged failure.
            switch (localeLanguage) {
                case "zh-TW": 
                case "zh-HK": 
                case "zh-tw": 
                case "zh-hk": {
                    language = "zh-hk";
                    break;
                }
                case "in": 
                case "id": {
                    language = "id";
                    break;
                }
                case "vi": {
                    language = "vi";
                    break;
                }
                default: {
                    language = "en";
                }
            }
            StringBuilder linkBuilder = new StringBuilder();
            linkBuilder.append("https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=");
            linkBuilder.append(language);
            String link = linkBuilder.toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            intent.addFlags(268435456);
            Context context = ServiceLocator.appContext;
            ServiceLocator.getAppContext().startActivity(intent);
            Logger2 logger = KeyboardLogUtil.scope;
            LogUtil2.logInfo("RatingUsDialogUtils", "goOutToRateApp# goToLink:" + link);
            result = Unit.INSTANCE;
        }
        catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(throwable);
        }
        // Only a Result.Failure carries an exception; the success value Unit yields null, so
        // nothing is logged as an error.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Logger2 logger = KeyboardLogUtil.scope;
            LogUtil2.logError("RatingUsDialogUtils", "goOutToRateApp# exception:" + error);
        }
    }

    public final void onMessageRenderFinished() {
        Logger2 logger = KeyboardLogUtil.scope;
        LogUtil2.logDebug("RatingUsDialogUtils", "onMessageRenderFinished");
        RatingInterceptChain chain = RatingInterceptChain.INSTANCE;
        // These chain fields are static, so this resets state shared by every caller before
        // tryShowNext. Setting showType to 1 here, against 0 in onPraiseClick, is the only
        // difference between the two methods.
        RatingInterceptChain.index = -1;
        RatingInterceptChain.showType = 1;
        RatingInterceptChain.enabled = true;
        chain.tryShowNext();
    }

    public final void onPraiseClick() {
        Logger2 logger = KeyboardLogUtil.scope;
        LogUtil2.logDebug("RatingUsDialogUtils", "onPraiseClick");
        RatingInterceptChain chain = RatingInterceptChain.INSTANCE;
        RatingInterceptChain.index = -1;
        RatingInterceptChain.showType = 0;
        RatingInterceptChain.enabled = true;
        chain.tryShowNext();
    }
}
