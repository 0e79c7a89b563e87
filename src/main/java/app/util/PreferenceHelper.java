/*
 * Reads and writes SharedPreferences values for enum keys, each file chosen by the key's namespace
 * and cached after it is first opened. Getters prefer the stored value and otherwise fall back to
 * the key's default, then to false, 0, 0L or null. Keys must be enums that implement both
 * NameSpaced and PreferenceKey, or the casts throw ClassCastException.
 */
package app.util;

import android.content.SharedPreferences;

import globals.AppGlobals;
import cache.PrefGuard;

public abstract class PreferenceHelper {
    /**
     * Serves as the namespace-to-SharedPreferences cache consulted by getPreferences.
     */
    public static final PrefGuard lock = new PrefGuard();

    public static boolean getBoolean(Enum key) {
        SharedPreferences preferences = getPreferences((NameSpaced) key);
        String name = key.name();

        // A value stored under the same name with another type makes the SharedPreferences getter
        // throw ClassCastException; a default of the wrong type fails the cast below in the same
        // way.
        if (preferences.contains(name)) {
            return preferences.getBoolean(name, false);
        } else {
            Object defaultV = ((PreferenceKey) key).getDefaultValue();
            return defaultV != null ? (boolean) defaultV : false;
        }
    }

    public static int getInt(Enum key) {
        SharedPreferences preferences = getPreferences((NameSpaced) key);
        String name = key.name();

        if (preferences.contains(name)) {
            return preferences.getInt(name, 0);
        } else {
            Object defaultV = ((PreferenceKey) key).getDefaultValue();
            return defaultV != null ? (int) defaultV : 0;
        }
    }

    /**
     * Returns a boxed Long; the default path unboxes through the long cast, so the default must be
     * a Long.
     */
    public static Long getLong(Enum key) {
        SharedPreferences preferences = getPreferences((NameSpaced) key);
        String name = key.name();

        if (preferences.contains(name)) {
            return preferences.getLong(name, 0L);
        } else {
            Object defaultV = ((PreferenceKey) key).getDefaultValue();
            return defaultV != null ? (long) defaultV : 0L;
        }
    }

    public static String getString(Enum key) {
        SharedPreferences preferences = getPreferences((NameSpaced) key);
        String name = key.name();

        if (preferences.contains(name)) {
            return preferences.getString(name, null);
        } else {
            Object defaultV = ((PreferenceKey) key).getDefaultValue();
            return defaultV != null ? (String) defaultV : null;
        }
    }

    public static void putBoolean(Enum key, boolean value) {
        SharedPreferences.Editor editor = getPreferences((NameSpaced) key).edit();
        editor.putBoolean(key.name(), value);
        // apply updates the in-memory values at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * Static synchronized, so it holds the PreferenceHelper.class monitor that getPreferences
     * takes again; the monitor is reentrant, so this does not block.
     */
    public static synchronized void putInt(Enum key, int value) {
        SharedPreferences.Editor editor = getPreferences((NameSpaced) key).edit();
        editor.putInt(key.name(), value);
        editor.apply();
    }

    public static synchronized void putLong(Enum key, long value) {
        SharedPreferences.Editor editor = getPreferences((NameSpaced) key).edit();
        editor.putLong(key.name(), value);
        editor.apply();
    }

    public static synchronized void putString(Enum key, String value) {
        SharedPreferences.Editor editor = getPreferences((NameSpaced) key).edit();
        editor.putString(key.name(), value);
        editor.apply();
    }

    public static void setBoolean(Enum key, boolean value) {
        putBoolean(key, value);
    }

    public static void setInt(Enum key, int value) {
        putInt(key, value);
    }

    public static void setLong(Enum key, long value) {
        putLong(key, value);
    }

    public static void setString(Enum key, String value) {
        putString(key, value);
    }

    /**
     * 获得preference，按命名空间缓存
     *
     * @param ns 命名空间
     * @return preference
     */
    public static SharedPreferences getPreferences(NameSpaced ns) {
        String nameSpace = ns.getNameSpace();
        SharedPreferences preferences;
        // The class monitor guards both the lookup and the insert, so two threads cannot open and
        // cache the same namespace twice.
        synchronized (PreferenceHelper.class) {
            preferences = (SharedPreferences) lock.getOrDefault(nameSpace, null);
            if (preferences == null) {
                if (lock.getOrDefault(nameSpace, null) == null) {
                    // Mode 0 is Context.MODE_PRIVATE; the file name is the fixed prefix plus the
                    // namespace, e.g. an OutNameSpace of "foo" gives a name ending ".out.foo".
                    preferences = AppGlobals.context.getSharedPreferences("com.baidu.homework.Preference." + nameSpace, 0);
                    lock.put(nameSpace, preferences);
                } else {
                    preferences = (SharedPreferences) lock.getOrDefault(nameSpace, null);
                }
            }
        }
        return preferences;
    }
}
