/*
 * Runnable whose mode picks which static k5_2 method runs on the captured target: mode 0 calls z,
 * mode 1 calls B.
 */
package app.dispatch;

import com.inmobi.media.k5_2;

public final class K5ActionRunnable implements Runnable {
    public final int mode;
    public final k5_2 target;

    public K5ActionRunnable(k5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        k5_2 target = this.target;
        switch (mode) {
            case 0:
                k5_2.z(target);
                return;
            case 1:
                k5_2.B(target);
                return;
            // Any other mode, including negatives, calls x.
            default:
                k5_2.x(target);
                return;
        }
    }
}
