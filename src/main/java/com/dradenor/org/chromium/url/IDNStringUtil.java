package com.dradenor.org.chromium.url;

import com.dradenor.org.chromium.base.annotations.CalledByNative;
import com.dradenor.org.chromium.base.annotations.JNINamespace;

import java.net.IDN;

// Converts an internationalized domain name to its ASCII (punycode) form for native code.
@JNINamespace("url::android")
public class IDNStringUtil {

    /**
     * Called from native code; returns null instead of throwing so the native side gets no Java
     * exception to handle.
     */
    @CalledByNative
    private static String idnToASCII( String src) {
        try {
            // STD3 rules reject labels holding characters outside letters, digits and hyphen, or
            // starting or ending with a hyphen.
            return IDN.toASCII(src, IDN.USE_STD3_ASCII_RULES);
        } catch (Exception e) { // throw IllegalArgumentException
            return null;
        }
    }
}
