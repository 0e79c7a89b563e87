/*
 * Routes a URL to the first UrlHandler in the handler set that accepts it and can open it, and
 * reports the outcome to a RouteListener. resolveAndOpen first runs RedirectResolveTask through
 * TaskExecutor, and its callback passes the final URL to handleUrl. The started flag is set while
 * resolution is pending and cleared by the callbacks. routed makes sure onOpened fires at most
 * once per router. Every failure path goes through notifyFailure, which always hands the listener
 * a non-null handler.
 */
package com.tornerel.tax.async;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tornerel.tax.util.Preconditions;
import com.tornerel.tax.util.SdkException;
import app.chat.LogUtil2;
import codec.StringDecoder;

import java.util.EnumSet;

/**
 * Url路由解析, 传递Url参数, 用来分拣具体的{@link UrlHandler}
 * <p>
 * 当其中一个handler不满足, 会继续分拣另外一个handler,
 * 第一个handler执行成功后, 需要拦截下后续的所有handler的执行.
 */
public class UrlRouter {

    public interface RouteListener {
        void onOpened(String url, UrlHandler handler);

        void onFailed(String url, UrlHandler handler);
    }

    public interface UrlInterceptor {
    }

    /**
     * Listener that ignores both events, for callers that need no notification.
     */
    public static final RouteListener EMPTY_LISTENER = new RouteListener() {
        @Override
        public void onOpened(String url, UrlHandler handler) {

        }

        @Override
        public void onFailed(String url, UrlHandler handler) {

        }
    };

    public static final UrlRouter.UrlInterceptor NO_INTERCEPTOR = new UrlRouter.UrlInterceptor() {
    };


    public EnumSet<UrlHandler> handlers;

    public RouteListener listener;

    public UrlInterceptor interceptor;

    public boolean external;

    public String sourceId;

    public boolean routed, started;

    public UrlRouter(EnumSet<UrlHandler> handlers, RouteListener listener, UrlInterceptor interceptor, boolean external, String sourceId) {
        // The handler set is copied, so later changes to the caller's set do not change routing.
        this.handlers = EnumSet.copyOf(handlers);
        this.listener = listener;
        this.interceptor = interceptor;
        this.external = external;
        this.sourceId = sourceId;
        this.routed = false;
        this.started = false;
    }

    public static UrlInterceptor getDefaultInterceptor() {
        return NO_INTERCEPTOR;
    }

    public static boolean setStarted(UrlRouter router, boolean started) {
        router.started = started;
        return started;
    }

    /**
     * An empty or null url fails at once without starting a task. Otherwise redirects are resolved
     * asynchronously and handleUrl runs from the callback.
     */
    public void resolveAndOpen(final Context context, final String url, final boolean isClick, Iterable<String> uiOnlyHandlers) {
        Preconditions.checkNotNull(context);
        if (TextUtils.isEmpty(url)) {
            notifyFailure(url, null,
                    StringDecoder.decode(new byte[]{}, new byte[]{47, 72}));
            return;
        }

        RedirectResolveTask.RedirectCallback resolveCallback = new RedirectResolveTask.RedirectCallback() {
            @Override
            public void onSuccess(final String url) {
                // Cleared before handleUrl, because handleUrl only calls onOpened while started is
                // false.
                setStarted(UrlRouter.this, false);
                handleUrl(context, url, isClick);
            }

            @Override
            public void onFailed(String error) {
                setStarted(UrlRouter.this, false);
                notifyFailure(url, null,
                        error);
            }
        };

        RedirectResolveTask task = new RedirectResolveTask(resolveCallback);
        try {
            TaskExecutor.execute(task, url);
        } catch (Exception e) {
            setStarted(UrlRouter.this, false);
            notifyFailure(url, null,
                    StringDecoder.decode(new byte[]{}, new byte[]{-92, -7}));
        }
        // Set after dispatch. The callbacks that clear it run later from onPostExecute, after this
        // call has returned.
        started = true;

    }

    public boolean handleUrl(Context context, String url, boolean isClick) {
        UrlHandler failureHandler = UrlHandler.NOOP;
        if (TextUtils.isEmpty(url)) {
            notifyFailure(url, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        Uri uri = Uri.parse(url);
        // Iteration follows EnumSet order, which is the enum's declaration order. So when several
        // handlers accept the same URI, the earliest declared one is tried first.
        for (UrlHandler handler : handlers) {
            if (handler.shouldTryHandlingUrl(uri)) {
                try {
                    handler.handleUrl(this, context, uri, isClick, sourceId);
                    // 响应一次
                    if (!this.routed && !this.started && !UrlHandler.IGNORE_ABOUT_SCHEME.equals(handler) && !UrlHandler.HANDLE_TAX_SCHEME.equals(handler)) {
                        this.listener.onOpened(uri.toString(), handler);
                        this.routed = true;
                        // 拦截其他的UrlHandler
                    }
                    return true;
                } catch (SdkException e) {
                    LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                    failureHandler = handler;
                }
            }
        }

        notifyFailure(url, failureHandler,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        return false;
    }

    public final void notifyFailure(final String url, UrlHandler urlHandler, final String message) {
        Preconditions.checkNotNull(message);
        // A null handler becomes NOOP so onFailed never receives null.
        if (urlHandler == null) {
            urlHandler = UrlHandler.NOOP;
        }
        this.listener.onFailed(url, urlHandler);
    }
}
