/*
 * Passes the builder, key and value to FragmentUtils.appendTwoStrings and returns its string
 * result.
 */
package com.tencent.bugly.proguard;

import doraemon.strings.FragmentUtils;

public final class StringBuilders
{
    public static String appendPair(final StringBuilder urlParameterBuilder, final String key, final String value)
    {
        return FragmentUtils.appendTwoStrings(urlParameterBuilder, key, value);
    }
}
