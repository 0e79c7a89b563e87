/*
 * Declares a callback for checking permissions from a subprocess, with two overloads taking
 * granted and denied handlers as either this package's CallBack or the library's Action.
 */
package com.dradenor.permission;

import android.content.Context;

import com.yanzhenjie.permission.Action;

import java.util.List;

public interface ISubProcessPermissionCheckCallback {

    void onPermissionCheck(Context context, CallBack<List<String>> onGranted,
                           CallBack<List<String>> onDenied, String... permissions);

    void onPermissionCheck(Context context, Action<List<String>> onGranted,
                           Action<List<String>> onDenied, String... permissions);
}
