/*
 * Wraps a runtime-permission request library behind a routed service. init stores the Context, and
 * checkPermission and the SettingRequest overload build their requests from it, so init must run
 * before either or mContext is still null. checkPermission passes the granted or denied permission
 * list on to the caller's callbacks.
 */
package com.dradenor.permission.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.yanzhenjie.permission.Action;
import com.dradenor.permission.SettingPage;

import ic.RequestBuilder;
import ic.SettingRequest;

import java.util.List;

import nc.MenuAction;

import processinfo.ProcessInfo;

@Route(path = "/permission/permissionIPermissionApplyService")
public class PermissionApplyServiceImpl implements IPermissionApplyService {

    private Context mContext;

    @SuppressLint("WrongConstant")
    public void checkPermission(final Action<List<String>> granted, final Action<List<String>> denied, String... strArr) {
        String processName = ProcessInfo.getProcessName();
        // Only the process whose name equals the package name issues the request; in any other
        // process the call does nothing and neither callback fires.
        if (mContext.getPackageName().equals(processName)) {
            new RequestBuilder(new MenuAction(mContext,0)).request().permissions(strArr).onGranted(new Action<List<String>>() {

                @Override
                public void onAction(List<String> permissions) {
                    // Either callback may be null; that result is then dropped.
                    if (granted != null) {
                        granted.onAction(permissions);
                    }
                }
            }).onDenied(new Action<List<String>>() {

                @Override
                public void onAction(List<String> permissions) {
                    if (denied != null) {
                        denied.onAction(permissions);
                    }
                }
            }).start();

        }
    }

    public void startSystemSettingPageForResult(Activity activity, int requestCode) {
        new SettingPage(activity).start(requestCode);
    }

    /**
     * The settings page is opened through mContext; settingRequest is not read.
     */
    public void startSystemSettingPageForResult(SettingRequest settingRequest) {
        new RequestBuilder(new MenuAction(mContext,0)).request().setting().open();
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
