/*
 * Static helper that passes two strings to TextUtil.concat.
 */
package com.tencent.bugly.proguard;

import common.TextUtil;

/**
 * 字符串工具类
 */
public final class StringHelper {
    public static String concat(String s1, String s2) {
        return TextUtil.concat(s1, s2);
    }
}
