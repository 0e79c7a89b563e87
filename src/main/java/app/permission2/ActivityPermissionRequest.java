/*
 * Runs a runtime-permission request in steps: callers set permissions, the granted and denied
 * actions, and source (which has no setter), then call start. start checks each permission on its
 * own, keeps the missing ones in pendingPermissions and, when any are missing, hands them to a
 * library permission activity with this object as callback. When the library calls onRequest, a
 * RequestPermissionsTask is posted to the main thread 100 ms later. dispatchResult re-checks the
 * full list and calls the granted or the denied action, or nothing when that action is null.
 */
package app.permission2;

import android.content.Context;
import android.util.Log;

import app.chat.LogUtil2;

import com.quadalio.aihomework.views.RequestPermissionsTask;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.PermissionActivity;
import com.dradenor.permission.PermissionProcessRequireActivity;
import com.dradenor.permission.PermissionRequireActivity;

import support.RationaleHandler;

import provider.SignalProviderBase;

import callback.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import threading.MainHandler;

public final class ActivityPermissionRequest implements PermissionRequest, RequestCallback {
    public static final LogUtil2 checker;
    public static final MainHandler handler = new MainHandler();
    public Action denied;
    public RationaleHandler rationale;
    public Action granted;
    public String[] pendingPermissions;
    public String[] permissions;
    public SignalProviderBase source;

    static {
        checker = new LogUtil2(17);
    }

    /**
     * Checks each permission with its own one-element hasPermissions call and returns the ones not
     * held, in input order. Duplicates stay duplicated, and an empty input gives an empty list.
     * Example: CAMERA and RECORD_AUDIO with only CAMERA held returns [RECORD_AUDIO].
     */
    public static ArrayList findDeniedPermissions(LogUtil2 logUtil2, SignalProviderBase provider, String... strArr) {
        ArrayList arrayList = new ArrayList(1);
        for (String str : strArr) {
            String[] single = {str};
            if (!logUtil2.hasPermissions(provider.getContext(), single)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    public final void requestPermissions() {
        SignalProviderBase provider = this.source;
        // Outside a PermissionRequireActivity, the prompt is hosted by the library's
        // PermissionActivity, which reports back to this request.
        if (!(provider.getContext() instanceof PermissionRequireActivity)) {
            Context context = provider.getContext();
            String[] pending = this.pendingPermissions;
            PermissionActivity.requestPermission(context, pending, this);
            return;
        }
        // Here PermissionProcessRequireActivity's entry point is used instead, with the same
        // pending list and the same callback.
        PermissionProcessRequireActivity.requestPermission(provider.getContext(), this.pendingPermissions, this);
    }

    @Override
    public final void onRequest() {
        // The 100 ms delay runs the task later on the main thread rather than inline from the
        // library's callback.
        MainHandler.mainThreadHandler.postDelayed(new RequestPermissionsTask(this, 1), 100L);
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
        // The array is stored as given; start and dispatchResult iterate it, so a null array makes
        // them throw NullPointerException.
        this.permissions = strArr;
        return this;
    }

    @Override
    public final void start() {
        String[] strArr = this.permissions;
        SignalProviderBase provider = this.source;
        ArrayList findDeniedPermissions = findDeniedPermissions(checker, provider, strArr);
        String[] denied = (String[]) findDeniedPermissions.toArray(new String[findDeniedPermissions.size()]);
        this.pendingPermissions = denied;
        // With nothing missing, the prompt is skipped and the result is dispatched at once, so
        // granted, if set, gets the full list.
        if (denied.length > 0) {
            ArrayList arrayList = new ArrayList(1);
            for (String str : denied) {
                // Permissions for which the source says a rationale should be shown are collected.
                // The branch only differs by touching rationale, which must be non-null there or
                // getClass throws, and both branches end in requestPermissions.
                if (provider.shouldShowRationale(str)) {
                    arrayList.add(str);
                }
            }
            if (!arrayList.isEmpty()) {
                provider.getContext();
                this.rationale.getClass();
                requestPermissions();
                return;
            }
            requestPermissions();
            return;
        }
        dispatchResult();
    }

    public final void dispatchResult() {
        SignalProviderBase provider = this.source;
        ArrayList findDeniedPermissions = findDeniedPermissions(checker, provider, this.permissions);
        // The result is recomputed from current state rather than from pendingPermissions, so
        // permissions granted outside this prompt also count.
        if (findDeniedPermissions.isEmpty()) {
            if (this.granted != null) {
                List<String> asList = Arrays.asList(this.permissions);
                try {
                    // If granted throws, the error is logged and denied receives the same full
                    // list instead.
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
            // denied gets only the permissions still missing, e.g. [RECORD_AUDIO] when CAMERA was
            // granted.
            action2.onAction(findDeniedPermissions);
        }
    }
}
