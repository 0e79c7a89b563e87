/*
 * Opens the system overlay-permission settings screen for this app's own package, launched from
 * the host with request code 4.
 */
package overlay;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import provider.SignalProviderBase;

public final class OverlayPermissionHelper {
    /**
     * Lower-cased device manufacturer, read once when the class loads.
     */
    public static final String manufacturer = Build.MANUFACTURER.toLowerCase();
    public SignalProviderBase host;

    /**
     * host must be set before the call: requireContext runs outside the try. The method returns
     * false only when startActivityForResult throws an Exception.
     */
    public final boolean openOverlayPermissionSettings() {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        SignalProviderBase host = this.host;
        intent.setData(Uri.fromParts("package", host.requireContext().getPackageName(), null));
        try {
            host.startActivityForResult(intent, 4);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
