/*
 * Moves the splash activity on to the main screen once startup work is done. It runs the launch
 * coordinator, then skips ad setup or waits for one of two ad-SDK initializations. If ads were not
 * initialized, it preheats a WebView once per process, then starts MainActivity with both outcomes
 * and closes the splash.
 */
package app.splash

import android.content.Intent
import android.content.MutableContextWrapper
import android.os.SystemClock
import android.webkit.WebView
import app.adinit.AdInitializer
import app.adinit.InitActivityAction
import app.adinit.SplashNavigator
import app.analytics.AnalyticsTracker
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.launch3.LaunchCoordinatorTask
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.init.InitActivity
import app.chat.LogUtil2
import com.quadalio.aihomework.utils.SharedFlags
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun SplashNavigator(
    activity: InitActivity,
    initialIntent: Intent,
) {
    // coroutineScope returns only after every coroutine the coordinator starts in this scope has
    // finished, so the result is final here.
    val coordinatorResult = coroutineScope { LaunchCoordinatorTask().run(this) }
    // When the new-user guide is to be shown, ad init is bypassed and adInited stays false.
    val adInited = if (coordinatorResult.hasNewUserGuide) {
        // A false here also lets the WebView preheat below run and tells MainActivity that no cold
        // splash ad was shown.
        false
    } else if (AppPreferences.instance.initConfig?.isNewAdStrategy() == true) {
        // Suspends until cont, which is handed to the callback, is resumed; that Boolean becomes
        // adInited.
        suspendCancellableCoroutine<Boolean> { cont ->
            val application = ServiceLocator.application
            val onInited = InitActivityAction(activity, cont, 1)
            LogUtil2.logInfo(
                "AdController",
                "initTopOn debug=${AppPreferences.instance.isDebug()}",
            )
            // TopOn is initialized only once; later calls go straight to the callback
            if (AdInitializer.isInitialized) {
                onInited.invoke()
            } else {
                AdInitializer.init(application, onInited)
            }
        }
    } else {
        suspendCancellableCoroutine<Boolean> { cont ->
            if (!AdStateManager.hasInitTopOn) {
                LogUtil2.logError("SplashAdNavigator", "legacy cold splash init topOn")
                AdStateManager.initTopOn(
                    ServiceLocator.application,
                    InitActivityAction(activity, cont, 0),
                )
            } else {
                // The overload that receives cont is run through runOnUiThread instead of a fresh
                // SDK init.
                activity.runOnUiThread(SplashNavigator(activity, cont, 0))
            }
        }
    }

    if (!adInited) {
        // Only the first caller to flip the shared flag from false to true preheats, so one
        // process creates at most one WebView here.
        if (SharedFlags.flag.compareAndSet(false, true)) {
            val start = SystemClock.elapsedRealtime()
            val result = runCatching {
                // Wrapping the app context in MutableContextWrapper lets the WebView's base
                // context be swapped later.
                WebView(ServiceLocator.appContext.let { ctx ->
                    MutableContextWrapper(ctx)
                })
            }
            // A start of 1000 and an end of 1250 give a cost of 250, which is logged as "250".
            val cost = SystemClock.elapsedRealtime() - start
            result.onSuccess {
                LogUtil2.logInfo(
                    "WebViewPreheater",
                    "preheat success cost=${cost}ms",
                )
                AnalyticsTracker.logNlogParams(
                    eventName = "WEBVIEW_PREHEAT",
                    "succ", "1", "cost", cost.toString(),
                )
            }
            // Any throwable from WebView construction ends up here instead of stopping navigation,
            // and only its simple class name is reported.
            result.onFailure { err ->
                LogUtil2.logError(
                    "WebViewPreheater",
                    "preheat error cost=${cost}ms err=$err",
                )
                AnalyticsTracker.logNlogParams(
                    eventName = "WEBVIEW_PREHEAT",
                    "succ", "0",
                    "cost", cost.toString(),
                    "err", err::class.java.simpleName,
                )
            }
        }
    }


    // When showGuide is true, hasShowColdSplashAd is always false.
    activity.startActivity(
        MainActivity.intents.createIntent(
            context = activity,
            intent = initialIntent,
            launchPrepared = true,
            showGuide = coordinatorResult.hasNewUserGuide,
            hasShowColdSplashAd = adInited,
        )
    )
    activity.overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
    )
    // Finishing the splash activity keeps back navigation from returning to it.
    activity.finish()
}
