/*
 * Returns a user agent string computed once and cached: WebSettings' default user agent, or, if
 * that call throws, a system property read at class load.
 */
package com.tornerel.tax.util;

import android.content.Context;
import android.webkit.WebSettings;

import codec.StringDecoder;

public class UserAgentProvider {

    public static String systemUserAgent;
    public static String cachedUserAgent;

    static {
        systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{-125, -28}));
    }

    /**
     * If both sources yield null, cachedUserAgent stays null and the lookup is repeated on the
     * next call; otherwise later calls return the cached string without locking.
     */
    public static String getUserAgent(Context context) {
        if (cachedUserAgent == null) {
            synchronized (UserAgentProvider.class) {
                if (cachedUserAgent == null) {
                    String userAgent;
                    try {
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Exception e) {
                        userAgent = systemUserAgent;
                    }
                    cachedUserAgent = userAgent;
                }
            }
        }

        return cachedUserAgent;
    }
}
