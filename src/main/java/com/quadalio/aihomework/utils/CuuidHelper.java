/*
 * Turns the advertising id into an RC4-encrypted, Base64 string and caches the first non-empty
 * result in cachedCuuid for the life of the process. An empty ad id returns "" without caching, so
 * a later call tries again. An exception during the work is reported as a CUUID_FAILED analytics
 * event, and the call still returns "".
 */
package com.quadalio.aihomework.utils;

import android.content.Context;
import android.util.Base64;

import app.analytics.AnalyticsTracker;
import app.core.ServiceLocator;
import app.util.Rc4Cipher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dradenor.adid.ADidHelper;

import kotlin.Unit;

import org.json.JSONObject;

public abstract class CuuidHelper {
    /**
     * Empty means no value has been produced yet; getCuuid fills it once and then returns it on
     * every later call.
     */
    public static String cachedCuuid;

    static {
        cachedCuuid = "";
    }

    public static String getAdId() {
        ADidHelper helper = ADidHelper.INSTANCE;
        Context context = ServiceLocator.appContext;
        // Asks ADidHelper for the id, using the application context from ServiceLocator.
        return helper.getADid(ServiceLocator.getAppContext());
    }

    public static String getCuuid() {
        try {
            String strEncodeToString = "";
            try {
                if (cachedCuuid.length() > 0) {
                    return cachedCuuid;
                }
                String adId = getAdId();
                // Returns "" before anything is cached, so a device whose ad id becomes available
                // later still gets a value.
                if (adId.length() == 0) {
                    return "";
                }

                // The ad id is RC4-encrypted and then Base64-encoded without line wraps
                Rc4Cipher cipher = new Rc4Cipher("CUUID_KEY_PLACEHOLDER");
                byte[] bytes = adId.getBytes();
                cipher.resetState();
                byte[] bArr = new byte[bytes.length];
                cipher.crypt(bytes, bArr, bytes.length);
                // The output buffer has the same length as the input because RC4 is a stream
                // cipher.
                String encoded = Base64.encodeToString(bArr, 2);

                if (encoded == null) {
                    encoded = "";
                }
                cachedCuuid = encoded;
                strEncodeToString = encoded;
            } catch (Exception e5) {
                FirebaseAnalytics firebaseAnalytics = AnalyticsTracker.firebaseAnalytics;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("msg", String.valueOf(e5.getMessage()));
                Unit unit = Unit.INSTANCE;
                AnalyticsTracker.logNlogJson("CUUID_FAILED", jSONObject);
            }
            return strEncodeToString;
        } catch (Throwable throwable) {
            // JSONObject.put can throw while building the failure event, and anything thrown here
            // propagates unchanged to the caller.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
