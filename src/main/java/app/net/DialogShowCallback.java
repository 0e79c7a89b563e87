package app.net;

import android.view.View;

/**
 * Told the dialog's panel view when the dialog shows, to adjust its layout.
 */
public interface DialogShowCallback {
    void onView(View view);
}
