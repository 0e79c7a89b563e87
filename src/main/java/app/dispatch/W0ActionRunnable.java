/*
 * Runnable that acts on a captured w0 target. Modes 0 and 1 hand it to p0_2.a and p0_2.b, while
 * any other mode calls w0.d on it directly.
 */
package app.dispatch;

import com.inmobi.media.p0_2;
import com.inmobi.media.w0;

public final class W0ActionRunnable implements Runnable {
    public final int mode;
    public final w0 target;

    public W0ActionRunnable(w0 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        w0 target = this.target;
        switch (mode) {
            case 0:
                p0_2.a(target);
                return;
            case 1:
                p0_2.b(target);
                return;
            // The only branch that calls into w0 itself rather than into p0_2.
            default:
                w0.d(target);
                return;
        }
    }
}
