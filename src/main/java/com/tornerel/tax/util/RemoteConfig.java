/*
 * Fetches a Base64-encoded JSON config through Providers and stores up to three value/name pairs
 * in PrefsStore, then serves them back. An entry that reads empty triggers a reload. loadConfig
 * saves the context in a static field that the getters use, so it must run, directly or through
 * readValue, before any getter. All JSON keys and store names are produced by StringDecoder at
 * class load. hexToBytes and hexDigitValue form a hex parser that stands apart from the config
 * path.
 */
package com.tornerel.tax.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tornerel.tax.base.Providers;
import codec.StringDecoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class RemoteConfig {
    public static final String configKey;
    public static final String firstValueKey;
    public static final String firstNameKey;
    public static final String secondValueKey;
    public static final String secondNameKey;
    public static final String thirdValueKey;
    public static final String thirdNameKey;
    /**
     * Set by loadConfig each time it runs, including calls made through readValue. The getters
     * pass it on, so it is null until the first load.
     */
    public static Context appContext;
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        firstValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        firstNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        secondValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        secondNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        thirdValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        thirdNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void loadConfig(Context context) {
        appContext = context;
        // Malformed Base64 throws IllegalArgumentException here, outside both try blocks, so it
        // reaches whoever called loadConfig or readValue.
        byte[] configBytes = Base64.decode(Providers.fetch(appContext, configKey), Base64.DEFAULT);
        String configJson = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // If the decoded charset name is unsupported, the exception is only printed.
            // configJson then keeps its initial value, which the JSON parse below receives.
            configJson = new String(configBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            // A missing key yields the empty-string default, which the checks below treat as
            // absent.
            String firstValue = jsonObject.optString(firstValueKey, "");
            String firstName = jsonObject.optString(firstNameKey, "");
            String secondValue = jsonObject.optString(secondValueKey, "");
            String secondName = jsonObject.optString(secondNameKey, "");
            String thirdValue = jsonObject.optString(thirdValueKey, "");
            String thirdName = jsonObject.optString(thirdNameKey, "");
            // A pair is written only when both its value and its name are non-empty. A config
            // carrying only the first value therefore leaves the stored first pair unchanged.
            if (!TextUtils.isEmpty(firstValue) && !TextUtils.isEmpty(firstName)) {
                PrefsStore.getInstance().putString(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), firstValueKey, firstValue);
                PrefsStore.getInstance().putString(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), firstNameKey, firstName);
            }
            if (!TextUtils.isEmpty(secondValue) && !TextUtils.isEmpty(secondName)) {
                PrefsStore.getInstance().putString(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), secondValueKey, secondValue);
                PrefsStore.getInstance().putString(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), secondNameKey, secondName);
            }
            if (!TextUtils.isEmpty(thirdValue) && !TextUtils.isEmpty(thirdName)) {
                PrefsStore.getInstance().putString(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), thirdValueKey, thirdValue);
                PrefsStore.getInstance().putString(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), thirdNameKey, thirdName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFirstName() {
        return readValue(appContext, firstNameKey);
    }

    public static String getSecondName() {
        return readValue(appContext, secondNameKey);
    }

    public static String getThirdName() {
        return readValue(appContext, thirdNameKey);
    }

    public static String getFirstValue() {
        return readValue(appContext, firstValueKey);
    }

    /**
     * Reads the key from the store. On a null or empty result it reloads the whole config and
     * reads once more, returning that second result whatever it is. A key the config never
     * supplies therefore causes a fetch on every call.
     */
    public static String readValue(Context context, String key) {
        String value = PrefsStore.getInstance().getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        if (TextUtils.isEmpty(value)) {
            loadConfig(context);
            value = PrefsStore.getInstance().getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        }
        return value;
    }

    /**
     * Parses two hex digits per byte, high digit first: "0aFf" gives 0x0A and 0xFF, the latter
     * being -1 as a Java byte. Null gives null and "" gives an empty array. An odd length or any
     * non-hex character throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }

        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // The first digit is shifted left four bits and OR-ed with the second, e.g. 'F','f'
            // gives 0xF0 | 0x0F = 0xFF.
            int high = hexDigitValue(hex.charAt(2 * i)) << 4;
            int low = hexDigitValue(hex.charAt(2 * i + 1));
            bytes[i] = (byte) (high | low);
        }

        return bytes;
    }

    /**
     * Maps '0'-'9' to 0-9 and 'a'-'f' or 'A'-'F' to 10-15, so case does not matter. Any other
     * character throws.
     */
    public static int hexDigitValue(char c) {
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }

        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }

        if (c >= '0' && c <= '9') {
            return c - '0';
        }

        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
