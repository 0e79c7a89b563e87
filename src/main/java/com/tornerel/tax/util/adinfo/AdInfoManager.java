/*
 * Resolves advertising info once and caches it in a static field. On the first call it compares
 * the upper-cased device manufacturer against five decoded names in order, picks the provider for
 * the first match, and asks that provider for the info. An unmatched manufacturer leaves no
 * provider, so nothing is fetched. A null result is never stored as a final answer, so later calls
 * run selection and fetching again until a provider returns non-null info.
 */
package com.tornerel.tax.util.adinfo;

import android.content.Context;
import android.os.Build;

import com.tornerel.tax.BootstrapHolder;
import app.chat.LogUtil2;
import com.tornerel.tax.util.adinfo.fifth.FifthVendorAdInfoProvider;
import com.tornerel.tax.util.adinfo.fourth.FourthVendorAdInfoProvider;
import com.tornerel.tax.util.adinfo.second.SecondVendorAdInfoProvider;
import com.tornerel.tax.util.adinfo.service.BoundServiceAdInfoProvider;
import com.tornerel.tax.util.adinfo.third.ThirdVendorAdInfoProvider;

public class AdInfoManager {

    /**
     * Result of the first successful fetch; stays null until a provider returns non-null info.
     */
    public static AdInfo2 cachedInfo;

    /**
     * Returns the cached info, or null when no provider matches or the chosen provider yields
     * null. fetchInfo runs on the calling thread, and the bound-service provider returns null when
     * that thread is the main thread.
     */
    public static AdInfo2 getAdInfo(Context context) {

        if (cachedInfo == null) {
            LogUtil2.d(BootstrapHolder.Companion.decode(new byte[0], new byte[0]), BootstrapHolder.Companion.decode(new byte[0],
                    new byte[0]) + Build.MANUFACTURER.toUpperCase());

            AdInfoProvider provider;

            // Pick the provider that matches the device manufacturer
            if (BootstrapHolder.Companion.decode(new byte[0], new byte[0])
                    .equals(Build.MANUFACTURER.toUpperCase())) {
                provider = new BoundServiceAdInfoProvider(context);
            } else if (BootstrapHolder.Companion.decode(new byte[0], new byte[0])
                    .equals(Build.MANUFACTURER.toUpperCase())) {
                provider = new SecondVendorAdInfoProvider(context);
            } else if (BootstrapHolder.Companion.decode(new byte[0], new byte[0])
                    .equals(Build.MANUFACTURER.toUpperCase())) {
                provider = new ThirdVendorAdInfoProvider(context);
            } else if (BootstrapHolder.Companion.decode(new byte[0], new byte[0])
                    .equals(Build.MANUFACTURER.toUpperCase())) {
                provider = new FourthVendorAdInfoProvider(context);
            } else if (BootstrapHolder.Companion.decode(new byte[0], new byte[0])
                    .equals(Build.MANUFACTURER.toUpperCase())) {
                provider = new FifthVendorAdInfoProvider(context);
            } else {
                LogUtil2.d(BootstrapHolder.Companion.decode(new byte[0], new byte[0]),
                        BootstrapHolder.Companion.decode(new byte[0], new byte[0]) 
                                + Build.MANUFACTURER.toUpperCase());
                // A null provider skips the fetch below and keeps cachedInfo null, so an unknown
                // manufacturer is logged and checked again on every call.
                provider = null;
            }

            if (provider != null) {
                // Assigned even when the provider returns null, which leaves the cache empty and
                // makes the next call retry.
                cachedInfo = provider.fetchInfo();

                // Logs only on success, because reading id from a null result would throw.
                if (cachedInfo != null) {
                    LogUtil2.d(BootstrapHolder.Companion.decode(new byte[0], new byte[0]), BootstrapHolder.Companion.decode(new byte[0],
                            new byte[0]) + cachedInfo.id
                            + BootstrapHolder.Companion.decode(new byte[0], new byte[0]) + cachedInfo.limitAdTracking);
                }
            }
        }

        return cachedInfo;
    }
}
