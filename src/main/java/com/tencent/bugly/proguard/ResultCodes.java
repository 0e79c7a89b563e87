/*
 * Integer status codes: 0 is ok, 1 pending, 2 failed.
 */
package com.tencent.bugly.proguard;

public interface ResultCodes {

    int STATUS_OK = 0;

    int STATUS_PENDING = 1;

    public static final int STATUS_FAILED = 2;
}
