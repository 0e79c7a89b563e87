/*
 * Opens MMKV instances and builds their keys. The static block runs MMKV.initialize once, under
 * the app files directory, before any method here runs; remove2 combines the namespace lookup with
 * the key rule.
 */
package app.storage;

import android.text.TextUtils;

import app.core.ServiceLocator;

import com.quadalio.aihomework.core.user.UserInfoPreference;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储封装
 */
public final class MmkvStore {

    static {
        // A failed initialization is only printed, so the class still loads.
        try {
            MMKV.initialize(ServiceLocator.application.getFilesDir().getAbsolutePath() + "/mmkv", new MmkvLibLoader());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static MMKV getMmkv(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null or empty IDs fall back to this shared default instance.
            str = "InterProcessKV";
        }
        return MMKV.mmkvWithID(str, 2);
    }

    public static String getStorageKey(UserInfoPreference userInfoPreference) {
        if (userInfoPreference.isUser()) {
            String key = userInfoPreference.getKey();
            initGlobals();
            // User entries get a "0" suffix, so for example the key score becomes score0; non-user
            // keys stay as they are.
            return key + "0";
        }
        return userInfoPreference.getKey();
    }

    public static void initGlobals() {
        // getClass throws if appContext is null.
        ServiceLocator.appContext.getClass();
    }

    public static void remove2(UserInfoPreference userInfoPreference) {
        getMmkv(userInfoPreference.getNameSpace()).remove(getStorageKey(userInfoPreference));
    }
}
