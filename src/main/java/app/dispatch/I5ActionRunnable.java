/*
 * Runnable that calls one of four static i5_2 methods on the captured target. Modes 0, 1 and 2 map
 * to d, c and e respectively.
 */
package app.dispatch;

import com.inmobi.media.i5_2;

public final class I5ActionRunnable implements Runnable {
    public final int mode;
    public final i5_2 target;

    public I5ActionRunnable(i5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        i5_2 target = this.target;
        switch (mode) {
            case 0:
                i5_2.d(target);
                return;
            case 1:
                i5_2.c(target);
                return;
            case 2:
                i5_2.e(target);
                return;
            // Catches every mode outside 0 to 2, including negatives, and calls b.
            default:
                i5_2.b(target);
                return;
        }
    }
}
