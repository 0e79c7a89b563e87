/*
 * Runnable that passes a captured p5_2 target and string to one of three static p5_2 methods. Mode
 * 0 calls a, mode 1 calls b, and every other mode calls c.
 */
package app.dispatch;

import com.inmobi.media.p5_2;

public final class P5StringRunnable implements Runnable {
    public final int mode;
    public final p5_2 target;
    public final String value;

    /**
     * Argument order differs from field order: target and value come first, and mode comes last.
     */
    public P5StringRunnable(p5_2 target, String value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        String value = this.value;
        p5_2 target = this.target;
        switch (mode) {
            case 0:
                p5_2.a(target, value);
                return;
            case 1:
                p5_2.b(target, value);
                return;
            default:
                p5_2.c(target, value);
                return;
        }
    }
}
