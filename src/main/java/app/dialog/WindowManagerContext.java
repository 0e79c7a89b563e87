/*
 * Application context wrapper that answers the window service with a new SafeWindowManager around
 * the real one; other services pass through unchanged.
 */
package app.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

public final class WindowManagerContext extends ContextWrapper {

    public WindowManagerContext(Context base) {
        super(base);
    }

    @Override
    public final Object getSystemService(String name) {
        // Each call returns a fresh wrapper instance.
        if ("window".equals(name)) {
            return new SafeWindowManager((WindowManager) getBaseContext().getSystemService(name));
        }
        return super.getSystemService(name);
    }
}
