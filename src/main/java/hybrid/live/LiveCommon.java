/*
 * Sends hybrid POST requests and resolves an app name. executeRequest builds a request model from
 * path, params and method, and copies each header whose key and value are both non-empty. It lets
 * a SharedCallback add every query entry, then posts through Net. Its success and error listeners
 * forward the outcome to the given callback.
 */
package hybrid.live;

import android.text.TextUtils;

import com.baidu.homework.common.net.Net;
import com.syronix.common.net.model.v1.HybridRequestModelInput;

import app.analytics2.DialogHolder;
import app.util.DeviceIdHelper;
import app.utils2.AppGlobals;

import callbacks.SharedCallback;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public abstract class LiveCommon {

    public static int retryCount = -1;
    public static String channel;
    public static String appName;
    public static void executeRequest(
            LiveRequestCallback callback,
            String path,
            LinkedHashMap params,
            int method,
            final JSONObject headers,
            final JSONObject query
    ) {
        SuccessCallback success = new SuccessCallback(callback);
        HybridRequestModelInput input = new HybridRequestModelInput(path, params, method);
        // headers must be non-null, since keys() is called on it without a check.
        Iterator<String> firstIter = headers.keys();
        while (firstIter.hasNext()) {
            String key = firstIter.next();
            // optString yields an empty string for a missing key, so such entries fail the check
            // below and are not added.
            String value = headers.optString(key);
            if (!DeviceIdHelper.isEmpty(key) && !DeviceIdHelper.isEmpty(value)){
                input.addHeader(key, value);
            }
        }
        DialogHolder.forEachJsonEntry(query, new SharedCallback(input, 11));
        Net.post(AppGlobals.application, input, success, new ErrorCallback(callback));
    }



    /**
     * Returns appName, not channel. The first call with an empty appName sets it to "aihomework"
     * if AppGlobals.deviceIdProvider is non-null, else "unknown". Every later call returns that
     * cached value, even if the provider changes.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(appName)) {
            LiveDefaults.DEFAULTS.get();
            if (TextUtils.isEmpty(null)) {
                appName = AppGlobals.deviceIdProvider != null ? "aihomework" : "unknown";
            } else {
                appName = null;
            }
        }
        return appName;
    }

}
