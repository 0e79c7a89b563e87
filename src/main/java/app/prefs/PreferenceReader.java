package app.prefs;

import com.quadalio.aihomework.core.user.UserInfoPreference;

import app.storage.PreferenceStorage;

public abstract class PreferenceReader {

    public static final PreferenceStorage helper = new PreferenceStorage();

    /**
     * 获取Pref中的内容，未存储时返回默认值
     */
    public static String readPreference(UserInfoPreference pref) {
        // Falls back to the preference's default only when the key is absent; a stored value, even
        // an empty string, is returned as is.
        return !PreferenceStorage.getMmkv(pref.getNameSpace()).contains(PreferenceStorage.getKey(pref))
                ? (String) pref.getDefaultValue()
                : PreferenceStorage.getMmkv(pref.getNameSpace()).decodeString(PreferenceStorage.getKey(pref));
    }

}
