/*
 * Opens a URL by trying each allowed UrlAction in turn. The first action that claims the parsed
 * Uri and handles it without throwing wins, and the listener gets onHandled. An empty URL, or a
 * run where no action succeeds, ends in onFailed with the last action tried, or NOOP. The allowed
 * set is copied at construction, and the handled flag limits onHandled to one call per handler
 * object.
 */
package com.tornerel.tax.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import codec.StringDecoder;
import app.chat.LogUtil2;

import java.util.EnumSet;

public class UrlHandler {
    public static final EnumSet<UrlAction> SUPPORTED_SCHEMES = EnumSet.of(
            UrlAction.HANDLE_PHONE_SCHEME,
            UrlAction.OPEN_APP_MARKET,
            UrlAction.OPEN_NATIVE_BROWSER,
            UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
            UrlAction.FOLLOW_DEEP_LINK
    );

    public static final UrlListener NO_OP_LISTENER = new UrlListener() {
        @Override
        public void onFailed(String uriString, UrlAction action) {
        }

        @Override
        public void onHandled(String uriString, UrlAction action) {
        }
    };

    public static UrlListener noOpListener() {
        return NO_OP_LISTENER;
    }

    public EnumSet<UrlAction> allowedActions;
    public UrlListener listener;
    public boolean handled;

    public UrlHandler(EnumSet<UrlAction> allowedActions, UrlListener listener) {
        // Copying keeps later changes to the caller's set from affecting this handler.
        this.allowedActions = EnumSet.copyOf(allowedActions);
        this.listener = listener;
        this.handled = false;
    }

    public boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            notifyListener(url, null, null);
            return false;
        }

        UrlAction lastAttemptedUriHandler = UrlAction.NOOP;

        Uri uri = Uri.parse(url);
        // EnumSet iterates in the enum's declaration order, so that order, not the order actions
        // were added, decides which one gets the first try.
        for (UrlAction urlAction : allowedActions) {
            if (urlAction.shouldTryHandlingUrl(uri)) {
                lastAttemptedUriHandler = urlAction;
                try {
                    urlAction.handleUrl(this, context, uri);
                    // Once handled is true it stays true, so later successful calls on the same
                    // object return true without notifying again.
                    if (!handled) {
                        listener.onHandled(uri.toString(), urlAction);
                        handled = true;
                    }

                    return true;
                } catch (Exception e) {
                    LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                }
            }
        }
        // no allowed action handled the url
        StringDecoder.decode(new byte[]{}, new byte[]{});
        notifyListener(url, lastAttemptedUriHandler, null);
        return false;
    }

    /**
     * The throwable is not passed on; a null action, as in the empty-url case, is reported as
     * NOOP.
     */
    public final void notifyListener(String url, UrlAction lastAttemptedUriHandler, Throwable throwable) {
        if (lastAttemptedUriHandler == null) {
            lastAttemptedUriHandler = UrlAction.NOOP;
        }
        listener.onFailed(url, lastAttemptedUriHandler);
    }

    public interface UrlListener {
        void onFailed(String url, UrlAction urlAction);

        void onHandled(String url, UrlAction urlAction);
    }
}
