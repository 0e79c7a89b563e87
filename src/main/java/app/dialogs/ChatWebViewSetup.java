/*
 * Runs as a coroutine body that receives a DeepLinkQuestionDetails value, stores it on the owning
 * DeepLinkQuestionDialog and, on the first call only, prepares the dialog's chat web view and
 * loads the chat page in it. create binds the incoming value to a fresh instance, and invoke
 * chains create and invokeSuspend. invokeSuspend does all its work without suspending. The owner's
 * hasNavigated flag limits the web view setup to one run per dialog, while the details and the
 * non-cancelable setting are applied on every call.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebSettings;

import app.analytics.AnalyticsTracker;
import app.cachepolicy.CachePolicy;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.hotupdate.FePage;
import app.hotupdate.FeRouterHelper;
import app.launch.ActivityTracker;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.quadalio.aihomework.data.network.model.DeepLinkQuestionDetails;
import com.syronix.widget.CacheHybridWebView;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;

public final class ChatWebViewSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it; holds the first argument passed to invoke.
     */
    public Object questionDetails;
    public final DeepLinkQuestionDialog owner;

    public ChatWebViewSetup(DeepLinkQuestionDialog owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ChatWebViewSetup setup = new ChatWebViewSetup(owner, completion);
        setup.questionDetails = value;
        return setup;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a new instance so the argument is bound to it, then runs the body at
        // once with Unit as the resumed result.
        return ((ChatWebViewSetup) this.create((DeepLinkQuestionDetails) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if the resumed result is a failure; the Unit passed by invoke never is.
        ResultKt.throwOnFailure(result);
        DeepLinkQuestionDetails details = (DeepLinkQuestionDetails) this.questionDetails;
        DeepLinkQuestionDialog dialogOwner = owner;
        // Updated on every call, even after the page has loaded, so the owner holds the latest
        // details.
        dialogOwner.deepLinkDetails = details;
        // The flag is set before any setup work, so any later call skips straight to the
        // cancelable step.
        if (!dialogOwner.hasNavigated) {
            dialogOwner.hasNavigated = true;
            AnalyticsTracker.logNlogEvent("CHAT_PAGE_START");
            // The background colour is applied only when a main activity is tracked and the web
            // view exists; the resource is resolved through that activity's context.
            Context context = ActivityTracker.getMainActivity();
            if (context != null) {
                CacheHybridWebView backgroundView = dialogOwner.webView;
                if (backgroundView != null) {
                    backgroundView.setBackgroundColor(context.getColor(2131099833));
                }
            }

            // Each step re-reads and null-checks dialogOwner.webView, so a missing view quietly
            // skips that step instead of failing.
            CacheHybridWebView fileSchemaView = dialogOwner.webView;
            if (fileSchemaView != null) {
                fileSchemaView.setAllowFileSchema(true);
            }

            CacheHybridWebView settingsView = dialogOwner.webView;
            WebSettings settings;
            if (settingsView != null) {
                settings = settingsView.getSettings();
            } else {
                settings = null;
            }

            if (settings != null) {
                // An HTTPS page may not load HTTP resources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            CacheHybridWebView cacheView = dialogOwner.webView;
            if (cacheView != null) {
                // The settings and cache strategy are applied before loadUrl so they are in force
                // for this load.
                cacheView.setCacheStrategy(CachePolicy.NO_CACHE);
            }

            // Stored on the owner just before the page load begins.
            dialogOwner.showStartTime = System.currentTimeMillis();

            // The chat page URL is built with an empty parameter map.
            String pageUrl = FeRouterHelper.INSTANCE.buildPageUrl(FePage.CHAT, MapsKt.emptyMap());
            CacheHybridWebView loadView = dialogOwner.webView;
            if (loadView != null) {
                loadView.loadUrl(pageUrl);
            }

            CacheHybridWebView actionView = dialogOwner.webView;
            if (actionView != null) {
                // Listeners are attached after loadUrl; page actions are routed to the owner's
                // onPageAction.
                actionView.addActionListener(dialogOwner::onPageAction);
            }

            HybridWebView statusView = dialogOwner.webView;
            if (statusView != null) {
                statusView.setPageStatusListener(dialogOwner.getPageStatusListener());
            }
        }

        // Runs whether or not setup ran, so the dialog cannot be canceled by the user once details
        // have arrived.
        Dialog dialog = dialogOwner.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        return Unit.INSTANCE;
    }
}
