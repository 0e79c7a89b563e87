/*
 * Dialog click listener that forwards a geolocation permission callback, its origin, the dialog
 * and the pressed button to R9.a when mode is 0, and to R9.b otherwise. All three values are
 * final, so each instance stays bound to one callback and one origin.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

public final class GeolocationClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final int mode;
    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback callback, String origin, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.origin = origin;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        String origin = this.origin;
        GeolocationPermissions.Callback callback = this.callback;
        switch (mode) {
            case 0:
                R9.a(callback, origin, dialog, which);
                return;
            // Every nonzero mode, including negatives, takes this branch.
            default:
                R9.b(callback, origin, dialog, which);
                return;
        }
    }
}
