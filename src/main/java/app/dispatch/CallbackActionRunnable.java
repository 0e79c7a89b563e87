/*
 * Runnable that invokes a stored Function0 through one of three handlers picked by the mode fixed
 * at construction. Modes 0 and 1 go to P, and any other value goes to the data-binding helper.
 */
package app.dispatch;

import com.inmobi.media.P;
import com.quadalio.aihomework.databinding.DataBindingAdaptersKt;

import kotlin.jvm.functions.Function0;

public final class CallbackActionRunnable implements Runnable {
    public final Function0 callback;
    public final int mode;

    public CallbackActionRunnable(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Function0 callback = this.callback;
        switch (mode) {
            case 0:
                P.b(callback);
                return;
            case 1:
                P.a(callback);
                return;
            default:
                // Reached by mode 2 and by every other value outside 0 and 1, including negatives.
                DataBindingAdaptersKt.invokeCallback(callback);
                return;
        }
    }
}
