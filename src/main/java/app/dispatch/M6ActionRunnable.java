/*
 * Runnable that calls one of four static M6 methods on the captured target. Modes 0, 1 and 2 map
 * to d, e and a respectively.
 */
package app.dispatch;

import com.inmobi.media.M6;

public final class M6ActionRunnable implements Runnable {
    public final int mode;
    public final M6 target;

    public M6ActionRunnable(M6 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        M6 target = this.target;
        switch (mode) {
            case 0:
                M6.d(target);
                return;
            case 1:
                M6.e(target);
                return;
            case 2:
                M6.a(target);
                return;
            // Any mode outside 0 to 2, including negatives, calls b.
            default:
                M6.b(target);
                return;
        }
    }
}
