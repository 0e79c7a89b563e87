/*
 * Runnable that applies one of three static Kb methods to the captured target: mode 0 calls c, and
 * mode 1 calls b.
 */
package app.dispatch;

import com.inmobi.media.Kb;

public final class KbActionRunnable implements Runnable {
    public final int mode;
    public final Kb target;

    public KbActionRunnable(Kb target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Kb target = this.target;
        switch (mode) {
            case 0:
                Kb.c(target);
                return;
            case 1:
                Kb.b(target);
                return;
            // Any other mode, including negatives, calls a.
            default:
                Kb.a(target);
                return;
        }
    }
}
