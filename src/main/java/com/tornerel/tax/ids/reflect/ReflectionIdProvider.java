/*
 * Gets an identifier by loading a class by name through reflection, creating it with its
 * no-argument constructor, and calling one of its methods that takes a Context. Each step that
 * fails is logged or printed and leaves the identifier null. fetchInfo then returns null, and
 * returns an AdInfo2 only for a non-empty string.
 */
package com.tornerel.tax.ids.reflect;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.tax.util.adinfo.AdInfo2;
import com.tornerel.tax.util.adinfo.AdInfoProvider;
import app.chat.LogUtil2;
import codec.StringDecoder;

import java.lang.reflect.Method;

public class ReflectionIdProvider extends AdInfoProvider {

    public ReflectionIdProvider(final Context context) {
        super(context);
    }

    @Override
    public AdInfo2 fetchInfo() {
        LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> clazz = null;
        Object instance = null;
        try {
            clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needs an accessible no-argument constructor, otherwise the exception is caught and
            // instance stays null.
            instance = clazz.newInstance();
        } catch (Exception e) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }

        String advertisingId = null;
        // Skips the method lookup when loading or constructing the class failed, so advertisingId
        // stays null.
        if (clazz != null && instance != null) {
            try {
                Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
                if (method != null) {
                    try {
                        // A return value that is not a String throws ClassCastException here,
                        // which the inner catch absorbs and leaves advertisingId null.
                        advertisingId = (String) method.invoke(instance, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        }

        // A null or empty result returns null, so callers must handle a missing identifier.
        if (!TextUtils.isEmpty(advertisingId)) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + advertisingId);
            return new AdInfo2(advertisingId, false);
        } else {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }
}
