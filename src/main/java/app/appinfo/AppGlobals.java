/*
 * Holds process-wide static state and lazily loads the channel, ad id, version code and version
 * name on first use. Each lazy getter uses double-checked locking on a volatile field: a cheap
 * unlocked check, then a recheck under a lock, so that only one thread performs the lookup.
 * sApplication must be assigned before any getter runs, because every lookup goes through it.
 * isQaOrDebug builds on getVersionName and a stored debug timestamp.
 */
package app.appinfo;

import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference;
import com.dradenor.adid.ADidHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import app.util.PreferenceHelper;

public final class AppGlobals {
    /**
     * Must be assigned before the first getter call, since readChannel, getAdid and both package
     * lookups dereference it.
     */
    public static Application sApplication;
    /**
     * An empty string marks "not yet read". The field is volatile so that the unlocked first check
     * in getChannel sees a value written under channelLock.
     */
    public static volatile String channel = "";
    public static volatile String adid;
    public static volatile int versionCode;
    /**
     * "0.0.0" doubles as the not-yet-loaded marker for getVersionName. If the package really
     * reported that name, the lookup would run again on every call.
     */
    public static volatile String versionName = "0.0.0";
    public static AppGlobals instance;
    public static MediaProjectionManager mediaProjectionManager;
    public static int projectionCode;
    public static Intent projectionIntent;
    public static DisplayMetrics sDisplayMetrics;
    public static boolean sScreenCaptureManagerOmg;
    /**
     * Separate locks let channel and ad id loading run without blocking each other. The version
     * lookups lock on the class instead.
     */
    public static final Object channelLock = new Object();
    public static final Object adidLock = new Object();

    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            synchronized (channelLock) {
                if (TextUtils.isEmpty(channel)) {
                    // readChannel falls back to "nochannel" rather than returning empty, so once
                    // this runs, later calls skip the lock.
                    channel = readChannel();
                }
            }
        }
        if (TextUtils.isEmpty(channel)) {
            return "nochannel";
        }
        return channel;
    }

    // Reads the channel name from the first line of the bundled "channel" asset.
    public static String readChannel() {
        String result = "";
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            // The second argument is the AssetManager access mode (3 is ACCESS_BUFFER).
            stream = sApplication.getAssets().open("channel", 3);
            reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
            // Only the first line is used. An empty asset yields null here, and result stays
            // empty.
            String line = reader.readLine();
            if (line != null) {
                result = line;
            }
        } catch (Throwable e) {
            // any failure falls back to the default channel
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Example: a missing asset throws, the catch swallows it, result stays "", and the caller
        // gets "nochannel".
        return TextUtils.isEmpty(result) ? "nochannel" : result;
    }

    public static String getAdid() {
        if (TextUtils.isEmpty(adid)) {
            synchronized (adidLock) {
                if (TextUtils.isEmpty(adid)) {
                    // If the helper returns null or empty, adid stays empty and the next call
                    // tries again.
                    adid = ADidHelper.INSTANCE.getADid(sApplication);
                }
            }
        }
        return adid;
    }

    public static int getVersionCode() {
        // Zero means not loaded. If the lookup throws, the field stays 0 and later calls retry.
        if (versionCode == 0) {
            synchronized (AppGlobals.class) {
                if (versionCode == 0) {
                    try {
                        // Flag 128 is PackageManager.GET_META_DATA. Only versionCode is read from
                        // the returned PackageInfo.
                        versionCode = sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 128).versionCode;
                    } catch (Exception e) {
                        Log.e("aihomework", e.getMessage());
                    }
                }
            }
        }
        return versionCode;
    }

    public static String getVersionName() {
        if (versionName.equalsIgnoreCase("0.0.0")) {
            synchronized (AppGlobals.class) {
                if (versionName.equalsIgnoreCase("0.0.0")) {
                    try {
                        versionName = sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 128).versionName;
                    } catch (Exception e) {
                        Log.e("aihomework", e.getMessage());
                    }
                }
            }
        }
        return versionName;
    }

    // QA builds always count; otherwise debug mode stays on for one day after it was switched on.
    public static boolean isQaOrDebug() {
        if (getVersionName().toUpperCase().endsWith("_QA")) {
            return true;
        }
        long debugTime = PreferenceHelper.getLong(DebugSharePreference.KEY_IS_DEBUG);
        // A stored value of 0 means debug was never switched on. Example: with a timestamp set at
        // 10:00, a check at 09:59 the next day gives 86,340,000 / 86,400,000 = 0, so the result is
        // true. At 10:00 the quotient is 1, so the result is false.
        return debugTime != 0 && (System.currentTimeMillis() - debugTime) / 86400000 < 1;
    }
}
