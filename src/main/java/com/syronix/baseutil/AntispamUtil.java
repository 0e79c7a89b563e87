/*
 * Keeps string values in a per-process preference file named after the current process plus
 * "_antispam", and holds a shared URL. Each read or write first calls initPreference, which
 * resolves the process name lazily, while setProcessName lets callers set it and the file name
 * directly.
 */
package com.syronix.baseutil;

import android.text.TextUtils;

import commonutils.PreferenceHelper;
import commonutils.ProcessHelper;

import globals.AppGlobals;

public class AntispamUtil {

    public final static String KEY_ANTISPAM = "antispam";
    public final static String KEY_ANTISPAM_SIGN_A = "KEY_ANTISPAM_SIGN_A";
    public final static String KEY_ANTISPAM_SIGN_B = "KEY_ANTISPAM_SIGN_B";
    private static String sPreferenceName;
    private static String sProcessName;
    private static volatile String sUrl;

    public synchronized static String getCurrentProcessName() {
        initPreference();
        return sProcessName;
    }

    public final static String getString(String key) {
        initPreference();

        // A missing key yields an empty string rather than null.
        return PreferenceHelper.getPreferences(sPreferenceName).getString(key, "");
    }

    // Preferences are kept per process, named "<process>_antispam"
    private synchronized static void initPreference() {
        // Both names are recomputed whenever either is empty, so a null or empty name given to
        // setProcessName is replaced on the next read or write.
        if (TextUtils.isEmpty(sProcessName)
                || TextUtils.isEmpty(sPreferenceName)) {
            sProcessName = ProcessHelper.getProcessName(AppGlobals.getApplicationContext());
            sPreferenceName = sProcessName + "_" + KEY_ANTISPAM;
        }
    }

    public final static void setProcessName(String processName) {
        sProcessName = processName;
        sPreferenceName = sProcessName + "_" + KEY_ANTISPAM;
    }

    public final static void setString(String key, String value) {
        initPreference();
        PreferenceHelper.getPreferences(sPreferenceName).edit().putString(key, value)
                .apply();
    }

    public static void setUrl(String url) {
        // Null or empty URLs are ignored, so once set the URL can be replaced but never cleared.
        if (!TextUtils.isEmpty(url)) {
            sUrl = url;
        }
    }

    public static String getUrl() {
        return sUrl;
    }

}
