/*
 * Runnable that applies one of three static Q7 methods to the captured target: mode 0 calls C, and
 * mode 1 calls x.
 */
package app.dispatch;

import com.inmobi.media.Q7;

public final class Q7ActionRunnable implements Runnable {
    public final int mode;
    public final Q7 target;

    public Q7ActionRunnable(Q7 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Q7 target = this.target;
        switch (mode) {
            case 0:
                Q7.C(target);
                return;
            case 1:
                Q7.x(target);
                return;
            // Any other mode, including negatives, calls B.
            default:
                Q7.B(target);
                return;
        }
    }
}
