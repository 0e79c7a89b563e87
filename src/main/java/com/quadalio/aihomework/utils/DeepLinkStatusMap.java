/*
 * Maps each AppsFlyer deep-link status ordinal to a small switch case number: FOUND is 1,
 * NOT_FOUND is 2, and every other status stays 0.
 */
package com.quadalio.aihomework.utils;

import com.appsflyer.deeplink.DeepLinkResult;

public abstract class DeepLinkStatusMap {
    public static final int[] $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status;

    static {
        int[] statusMap = new int[DeepLinkResult.Status.values().length];
        // A status missing from the runtime AppsFlyer enum throws NoSuchFieldError; catching it
        // keeps the rest of the table usable.
        try {
            statusMap[DeepLinkResult.Status.FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DeepLinkResult.Status.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status = statusMap;
    }
}
