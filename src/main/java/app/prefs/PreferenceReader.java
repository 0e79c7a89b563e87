package app.prefs;

import com.dradenor.gson.GsonUtils;
import com.quadalio.aihomework.core.user.UserInfoPreference;

import app.storage.MmkvStore;

public abstract class PreferenceReader {

    public static final MmkvStore helper = new MmkvStore();

    /**
     * 获取Pref中的内容，未存储时返回默认值
     */
    public static String readPreference(UserInfoPreference pref) {
        // Falls back to the preference's default only when the key is absent; a stored value, even
        // an empty string, is returned as is.
        return !MmkvStore.getMmkv(pref.getNameSpace()).contains(MmkvStore.getStorageKey(pref))
                ? (String) pref.getDefaultValue()
                : MmkvStore.getMmkv(pref.getNameSpace()).decodeString(MmkvStore.getStorageKey(pref));
    }

    public static String getString(UserInfoPreference pref) {
        return readPreference(pref);
    }

    public static void putString(UserInfoPreference pref, String value) {
        MmkvStore.getMmkv(pref.getNameSpace()).encode(MmkvStore.getStorageKey(pref), value);
    }

    /**
     * The object stored as JSON under pref, or null when none is stored or it no longer parses.
     */
    public static <T> T getObject(UserInfoPreference pref, Class<T> clazz) {
        return GsonUtils.fromJsonSafe(readPreference(pref), clazz);
    }

    /**
     * Stores value as JSON; null removes what is stored, so getObject then returns null.
     */
    public static void putObject(UserInfoPreference pref, Object value) {
        if (value == null) {
            MmkvStore.remove2(pref);
        } else {
            putString(pref, GsonUtils.toJsonSafe(value));
        }
    }
}
