package permission;

import android.content.Context;

import com.quadalio.aihomework.views.DelayedRunnable;
import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.Setting;

import callback.PermissionCallback;
import mainthread.MainHandler;
import source.SignalProviderBase;

/**
 * Setting hook for the permission library: execute defers opening the app settings screen, and the
 * library activity reports back through this object.
 */
public final class PermissionSettingLauncher implements Setting, PermissionCallback {
    public static final MainHandler handler = new MainHandler();

    public SignalProviderBase callback;

    @Override
    public final void execute() {
        // The 100 ms delay lets the current main-thread work finish before the settings flow
        // begins.
        DelayedRunnable action = new DelayedRunnable(this, 2);
        MainHandler.looperHandler.postDelayed(action, 100L);
    }

    public final void openSettings() {
        Context context = callback.getContext();
        // The library's PermissionActivity opens the settings page and reports back to this
        // instance; callback must be set before this runs.
        PermissionActivity.permissionSetting(context, this);
    }
}
