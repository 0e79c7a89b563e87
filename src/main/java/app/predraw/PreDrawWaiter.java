/*
 * Same gating as PreDrawGate, but for a Logger2 owner. Frames are cancelled while the owner's
 * check reports true, and the listener unregisters once it reports false.
 */
package app.predraw;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawWaiter implements ViewTreeObserver.OnPreDrawListener {
    public final Logger2 owner;

    public final View view;

    public PreDrawWaiter(Logger2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public final boolean onPreDraw() {
        Logger2 Owner = owner;
        // Skip drawing while the check still reports true.
        if (Owner.readyCheck.isReady()) {
            return false;
        }
        view.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        return true;
    }

}
