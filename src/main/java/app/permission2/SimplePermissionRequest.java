/*
 * Checks a list of permissions against their current state once, with no prompt, and reports the
 * outcome right away. granted receives the full list when every permission is held; otherwise
 * denied receives the missing ones. permissions, the actions and source must be set before start,
 * since start reads source for each permission.
 */
package app.permission2;

import android.util.Log;

import app.chat.LogUtil2;

import com.yanzhenjie.permission.Action;

import provider.SignalProviderBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SimplePermissionRequest implements PermissionRequest {
    public static final LogUtil2 checker;
    public Action denied;
    public Action granted;
    public SignalProviderBase source;
    public String[] permissions;

    static {
        checker = new LogUtil2(17);
    }

    @Override
    public final PermissionRequest onDenied(Action action) {
        this.denied = action;
        return this;
    }

    @Override
    public final PermissionRequest onGranted2(Action action) {
        this.granted = action;
        return this;
    }

    @Override
    public final PermissionRequest permissions(String... strArr) {
        this.permissions = strArr;
        return this;
    }

    @Override
    public final void start() {
        String[] strArr = this.permissions;
        ArrayList arrayList = new ArrayList(1);
        // Each permission is checked in its own one-element call, so one missing permission does
        // not hide the held ones, and order is kept.
        for (String permission : strArr) {
            String[] single = {permission};
            if (!checker.hasPermissions(this.source.getContext(), single)) {
                arrayList.add(permission);
            }
        }
        if (arrayList.isEmpty()) {
            if (this.granted != null) {
                List<String> asList = Arrays.asList(this.permissions);
                try {
                    this.granted.onAction(asList);
                    return;
                } catch (Exception exception) {
                    Log.e("AndPermission", "Please check the onGranted() method body for bugs.", exception);
                    Action action = this.denied;
                    if (action != null) {
                        action.onAction(asList);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        Action action2 = this.denied;
        if (action2 != null) {
            action2.onAction(arrayList);
        }
    }
}
