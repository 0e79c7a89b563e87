/*
 * Sends touch events on a view to one of four static handlers on an InMobiAdActivity. The handler
 * is picked once, by an integer given at construction, so one listener class can serve several
 * views of the same activity.
 */
package ads.compat;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdActivityTouchListener implements View.OnTouchListener {

    /**
     * Values 0, 1 and 2 each pick their own handler; any other value, negative ones included,
     * falls to the default branch.
     */
    public final int type;

    public final InMobiAdActivity activity;

    public AdActivityTouchListener(InMobiAdActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The handler's boolean is returned unchanged, so it decides whether the touch counts as
     * consumed.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // type selects which of the activity's touch handlers is used
        switch (this.type) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
