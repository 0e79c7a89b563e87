/*
 * Contract for a pluggable module: set up with a Context, take keyed calls with a callback, then
 * release.
 */
package com.baidu.homework.common.module;

import android.content.Context;

import callback.Callback;

public interface IModule {
    void initWithContext(Context context);

    void call(String key, Object value, Callback<Object> callback);

    void release();
}
