package com.syronix.hybrid.util;

import android.util.Log;

/**
 * Log lines of the hybrid web views, under one tag.
 */
public final class HybridLogUtils {
    private static final String TAG = "HybridWebView";

    private HybridLogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
