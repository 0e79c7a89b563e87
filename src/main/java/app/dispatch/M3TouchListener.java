/*
 * Touch listener that routes each event on the view to one of four static m3_2 handlers, chosen by
 * the mode fixed at construction. It returns that handler's boolean, which Android treats as
 * whether the event was consumed.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.m3_2;

public final class M3TouchListener implements View.OnTouchListener {
    public final int mode;
    public final m3_2 target;

    public M3TouchListener(m3_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = this.mode;
        m3_2 target = this.target;
        switch (mode) {
            case 0:
                return m3_2.a(target, view, motionEvent);
            case 1:
                return m3_2.b(target, view, motionEvent);
            // The mapping is not alphabetical: mode 2 goes to d, while the default goes to c.
            case 2:
                return m3_2.d(target, view, motionEvent);
            // Catches every mode outside 0 to 2.
            default:
                return m3_2.c(target, view, motionEvent);
        }
    }
}
