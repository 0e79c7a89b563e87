package permission;

import android.content.Context;
import android.content.Intent;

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
        // Stored in a static field before the launch so PermissionActivity can reach this instance
        // once it starts.
        PermissionActivity.n = this;
        Intent intent = new Intent(context, PermissionActivity.class);
        // NEW_TASK lets the launch work when the context is not an Activity; callback must be set
        // before this runs.
        intent.putExtra("KEY_INPUT_OPERATION", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
