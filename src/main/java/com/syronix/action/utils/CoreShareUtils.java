/*
 * Supplies share strings, mostly read straight from the ShareManager singleton's config. The app
 * name instead prefers the installed application's label from the package manager and falls back
 * to the configured name.
 */
package com.syronix.action.utils;

import android.content.Context;

import share.ShareManager;

import globals.AppGlobals;

public class CoreShareUtils {


    public static String getAppName() {
        Context mCtx = AppGlobals.getApplicationContext();
        String appName = ShareManager.getInstance().getShareConfig().getAppName();
        // The configured name is read first so it stays the result when the context is null or the
        // label lookup throws; any Throwable is printed and swallowed.
        try {
            if (mCtx != null) {
                appName = String.valueOf(mCtx.getPackageManager().getApplicationLabel(mCtx.getApplicationInfo()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return appName;
    }


    public static String getDefaultShareText() {
        return ShareManager.getInstance().getShareConfig().getDefaultShareText();
    }


    public static String getDefaultShareTextForWeibo() {
        return ShareManager.getInstance().getShareConfig().getDefaultShareTextForWeibo();
    }

    public static String getDefaultShareUrl() {
        return ShareManager.getInstance().getShareConfig().getDefaultShareUrl();
    }
}
