/*
 * A lazily created singleton over Android SharedPreferences. It reads and writes string and long
 * values, either in a default file named at class load or in a file the caller names. Every access
 * goes through the application context while holding one shared lock. Every exception is
 * swallowed, so reads then return "" or 0 and writes silently do nothing.
 */
package com.tornerel.tax.util;

import android.content.Context;
import android.content.SharedPreferences;

import codec.StringDecoder;

public class PrefsStore {
    public static final String DEFAULT_PREFS_NAME;

    static {
        DEFAULT_PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static PrefsStore instance;

    /**
     * One lock serialises all reads and writes made through this instance; it does not cover other
     * code touching the same preference files.
     */
    public Object lock = new Object();

    /**
     * The outer null test skips locking once the instance exists; the inner test stops two threads
     * that both saw null from each creating one.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }

        return instance;
    }

    public void putString(Context context, String key, String value) {
        try {
            synchronized (lock) {
                Context applicationContextByReflection = context.getApplicationContext();
                SharedPreferences sharedPreferences = applicationContextByReflection.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                // commit writes synchronously and blocks the caller until the data is stored; its
                // boolean result is ignored, so a failed write goes unnoticed.
                editor.commit();
            }
        } catch (Exception ignored) {

        }
    }

    public void putString(Context context, String fileName, String key, String value) {
        try {
            synchronized (lock) {
                Context applicationContextByReflection = context.getApplicationContext();
                SharedPreferences sharedPreferences = applicationContextByReflection.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                editor.commit();
            }
        } catch (Exception ignored) {

        }
    }

    public String getString(Context context, String key) {
        try {
            String res;
            synchronized (lock) {
                Context applicationContextByReflection = context.getApplicationContext();
                SharedPreferences sharedPreferences = applicationContextByReflection.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
                // A missing key reads as "", the same value returned on failure, so callers cannot
                // tell an absent value from an empty one.
                res = sharedPreferences.getString(key, "");
            }
            return res;
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Same as the two-argument read, but on a caller-named file; DeviceIdProvider uses this form
     * with its own file and key.
     */
    public String getString(Context context, String fileName, String key) {
        try {
            String res;
            synchronized (lock) {
                Context applicationContextByReflection = context.getApplicationContext();
                SharedPreferences sharedPreferences = applicationContextByReflection.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                res = sharedPreferences.getString(key, "");
            }
            return res;
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Always writes to the default file; there is no named-file variant for longs.
     */
    public void putLong(Context context, String key, long value) {
        String fileName = DEFAULT_PREFS_NAME;

        try {
            synchronized (lock) {
                Context applicationContextByReflection = context.getApplicationContext();
                SharedPreferences sharedPreferences = applicationContextByReflection.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(key, value);
                editor.commit();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Starting at 0 means a missing key, a stored 0, and a caught failure such as a non-long value
     * under the key all return 0.
     */
    public long getLong(Context context, String key) {
        long res = 0;
        String fileName = DEFAULT_PREFS_NAME;

        try {
            synchronized (lock) {
                Context applicationContextByReflection = context.getApplicationContext();
                SharedPreferences sharedPreferences = applicationContextByReflection.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                res = sharedPreferences.getLong(key, 0L);
            }
        } catch (Exception ignored) {

        }

        return res;
    }
}
