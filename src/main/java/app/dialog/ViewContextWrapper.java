/*
 * Context for patched views whose application context is a WindowManagerContext, created on first
 * request and reused afterwards.
 */
package app.dialog;

import android.content.Context;
import android.content.ContextWrapper;

public final class ViewContextWrapper extends ContextWrapper {

    public WindowManagerContext applicationWrapper;

    public ViewContextWrapper(Context base) {
        super(base);
    }

    @Override
    public final Context getApplicationContext() {
        if (this.applicationWrapper == null) {
            this.applicationWrapper = new WindowManagerContext(getBaseContext().getApplicationContext());
        }
        return this.applicationWrapper;
    }
}
