/*
 * Handles a menu item view: sets its highlight, binds a MineItem with an action to run on
 * selection, and reacts to touch events.
 */
package app.mine;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ViewInteractionHandler {
    void setHighlighted(final View v, boolean isHighlighted);

    void bindTarget(final View v, final MineItem item, final Function0<Unit> onSelected);

    void onTouch(final View v, final MotionEvent event);
}
