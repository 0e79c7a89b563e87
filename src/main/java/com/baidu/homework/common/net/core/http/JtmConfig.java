/*
 * Holds one process-wide IJtmDecryptor set by init and forwards decryptString calls to it,
 * throwing IllegalArgumentException until init has supplied one.
 */
package com.baidu.homework.common.net.core.http;

public class JtmConfig {

    private static IJtmDecryptor jtmProxy;

    public static String decryptString(String dataString) {
        if (jtmProxy == null) {
            throw new IllegalArgumentException("you must implements IJtmDecryptor");
        }
        return jtmProxy.decryptString(dataString);
    }

    public static void init(IJtmDecryptor decryptor) {
        jtmProxy = decryptor;
    }
}
