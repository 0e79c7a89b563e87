/*
 * Holds back drawing of a view while the owner's ready check reports true. On the first pass where
 * it reports false, the listener removes itself and lets that frame draw.
 */
package app.predraw;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawGate implements ViewTreeObserver.OnPreDrawListener {

    public final CronetConfig owner;

    public final View view;

    public PreDrawGate(CronetConfig owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public final boolean onPreDraw() {
        CronetConfig owner = this.owner;
        // Skip drawing while the check still reports true.
        if (owner.readyCheck.isReady()) {
            // Returning false cancels this draw pass. The listener stays registered, so the next
            // pass asks again.
            return false;
        }
        View view = this.view;

        view.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.getClass();

        return true;
    }

}
