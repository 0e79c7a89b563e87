/*
 * Runnable that hands a captured Kb target and parameter map to Kb.b when mode is 0, and to Kb.a
 * otherwise. The map reference is stored as given, so any changes made to it before run executes
 * are visible to the call.
 */
package app.dispatch;

import com.inmobi.media.Kb;

import java.util.Map;

public final class KbParamsActionRunnable implements Runnable {
    public final int mode;
    public final Map params;
    public final Kb target;

    public KbParamsActionRunnable(Kb target, Map params, int mode) {
        this.mode = mode;
        this.target = target;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Map params = this.params;
        Kb target = this.target;
        switch (mode) {
            case 0:
                Kb.b(target, params);
                return;
            // Every nonzero mode calls the two-argument Kb.a.
            default:
                Kb.a(target, params);
                return;
        }
    }
}
