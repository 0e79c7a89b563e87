/*
 * Picks the OAID provider: the implementation registered with ServiceFactory when there is one,
 * otherwise a built-in fallback. The fallback's init does nothing, and its request calls back at
 * once, on the caller's thread, with an EmptyOaidResult, so getOaidProvider never returns null.
 */
package com.dradenor.oaid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dradenor.router.ServiceFactory;

public class OaidHelper {

    @NonNull
    public static OaidProvider getOaidProvider() {
        OaidProvider provider = ServiceFactory.getService(OaidProvider.class);
        if (provider != null) {
            return provider;
        }
        return getDefaultOaidProvider();
    }

    @NonNull
    private static OaidProvider getDefaultOaidProvider() {
        return new OaidProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void request(Context context, @NonNull OaidCallack callack) {
                callack.onComplete(new EmptyOaidResult());
            }
        };
    }
}
