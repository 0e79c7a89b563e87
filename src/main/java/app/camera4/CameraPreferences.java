/*
 * Hands out one shared SharedPreferences instance for a fixed preferences file. The file is opened
 * in private mode from the application context and kept in a static map, so later calls reuse the
 * same instance.
 */
package app.camera4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public abstract class CameraPreferences {
    public static final ArrayMap sharedPrefsCache = new ArrayMap();

    public static SharedPreferences getCameraPreferences(Context context) {
        SharedPreferences cache;
        // The lookup, the open and the put all run under the class lock, so concurrent first calls
        // open the file once and all receive the same instance.
        synchronized (CameraPreferences.class) {
            SimpleArrayMap prefGuard = sharedPrefsCache;
            SharedPreferences sharedPreferences = (SharedPreferences) prefGuard.getOrDefault("ZybCameraPreference", null);
            if (sharedPreferences == null) {
                if (prefGuard.getOrDefault("ZybCameraPreference", null) == null) {
                    cache = context.getApplicationContext().getSharedPreferences("com.syronix.camel.Preference.ZybCameraPreference", 0);
                    prefGuard.put("ZybCameraPreference", cache);
                } else {
                    cache = (SharedPreferences) prefGuard.getOrDefault("ZybCameraPreference", null);
                }
            } else {
                cache = sharedPreferences;
            }
        }
        return cache;
    }
}
