/*
 * Runnable that defers one of two flag-driven actions. The mode captured at construction picks
 * which action runs when the runnable executes.
 */
package app.dispatch;

import com.inmobi.media.Qb;
import com.dradenor.nlog.statistics.Statistics;

import ui.CloseHandler;

public final class BooleanActionRunnable implements Runnable {
    public final boolean flag;
    public final int mode;

    public BooleanActionRunnable(boolean flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        boolean flag = this.flag;
        switch (mode) {
            case 0:
                Qb.b(flag);
                return;
            default:
                // Every nonzero mode lands here, so a new mode needs its own case above. The
                // statistics event is recorded only when flag is false, and only after onClose has
                // already run.
                CloseHandler.onClose();
                if (!flag) {
                    Statistics.INSTANCE.onNlogStatEvent("GUC_059", "closingMethod", "2");
                    return;
                }
                return;
        }
    }
}
