/*
 * Answers permission queries against the Context stored by init, which must run before any query.
 * hasPermissions uses the shared Permissions.checker, strictCheck uses a PermissionChecker held by
 * this service, and hasAlwaysDeniedPermission wraps the Context in a MenuAction.
 */
package com.dradenor.permission.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.permission.api.IPermissionCheckService;

import camera.PermissionCheckStrategy;
import camera.PermissionChecker;

import ic.Permissions;

import nc.MenuAction;

@Route(path = "/permission/permissionIPermissionCheckService")
public class PermissionCheckServiceImpl implements IPermissionCheckService {

    private Context mContext;

    /**
     * Built once per service instance and reused by every strictCheck call.
     */
    private final PermissionCheckStrategy STRICT_PERMISSION_CHECKER = new PermissionChecker();

    public boolean hasAlwaysDeniedPermission(String... strArr) {
        return Permissions.isAlwaysDenied(new MenuAction(mContext,0), strArr);
    }

    public boolean hasPermissions(String... strArr) {
        return Permissions.checker.check(mContext, strArr);
    }

    public boolean strictCheck(String... strArr) {
        return STRICT_PERMISSION_CHECKER.check(mContext, strArr);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
