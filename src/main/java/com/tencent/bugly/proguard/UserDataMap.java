/*
 * Stores user-defined string pairs in a concurrent map, capping key length and the number of
 * distinct keys, and encodes each value with StringEncoder as it is stored. Reads, removals and
 * writes all reject invalid keys through the same check, while putAll merges another map without
 * those checks.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import com.tencent.rmonitor.custom.IUserDataEditor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于保存用户自定义字段，可自定义key和value，规则：
 * 1.有上限，数量由maxEntries决定，key长度由maxKeyLength决定
 * 2.存在的key可以覆盖，不受maxEntries影响；不存在的key受maxEntries限制
 * 3.key不可为null或长度为0
 */
public class UserDataMap implements IUserDataEditor {
    public final int maxKeyLength;
    public final int maxEntries;
    public final ConcurrentHashMap<String, String> userData;

    public UserDataMap(int maxKeyLength, int maxEntries) {
        this.maxKeyLength = maxKeyLength;
        this.maxEntries = maxEntries;
        this.userData = new ConcurrentHashMap<>(10);
    }

    public boolean isEmpty() {
        return this.userData.isEmpty();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = null;
        if (!this.userData.isEmpty()) {
            object = new JSONObject();
            for (Map.Entry<String, String> entry : this.userData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with empty values are left out, and an empty map yields null rather than
                // an empty object.
                if (!TextUtils.isEmpty(value)) {
                    object.put(key, value);
                }
            }
        }
        return object;
    }

    @Override
    public String getUserData(String key) {
        if (isKeyInvalid(key) || !this.userData.containsKey(key)) {
            return null;
        }
        // Returns the encoded form stored by putUserData, not the value originally passed in.
        return this.userData.get(key);
    }

    @Override
    public boolean putUserData(String key, String value) {
        if (isKeyInvalid(key)) {
            return false;
        }
        // Overwriting never counts against the cap: with maxEntries 2 and keys a and b present,
        // putting a again succeeds, but putting c returns false.
        if (this.userData.containsKey(key) || this.userData.size() < this.maxEntries) {
            this.userData.put(key, StringEncoder.encode(value));
            return true;
        }
        return false;
    }

    public String removeUserData(String key) {
        if (isKeyInvalid(key) || !this.userData.containsKey(key)) {
            return null;
        }
        return this.userData.remove(key);
    }

    public void putAll(UserDataMap other) {
        if (other != null && other != this) {
            this.userData.putAll(other.userData);
        }
    }

    /**
     * With maxKeyLength 4, "abcd" passes and "abcde" is rejected, as are null and "".
     */
    public final boolean isKeyInvalid(String key) {
        return key == null || key.isEmpty() || key.length() > this.maxKeyLength;
    }
}
