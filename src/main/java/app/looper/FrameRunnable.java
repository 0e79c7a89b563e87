/*
 * Runnable that, when run, applies one of two FrameManager companion calls to a frame, chosen by
 * the action code given at construction.
 */
package app.looper;

import com.tencent.bugly.common.looper.FrameManager;
import com.tencent.bugly.common.looper.IFrame;

public final class FrameRunnable implements Runnable {
    public final IFrame frame;
    public final int action;

    public FrameRunnable(IFrame iFrame, int i) {
        this.action = i;
        this.frame = iFrame;
    }

    @Override
    public final void run() {
        int i = this.action;
        IFrame iFrame = this.frame;
        // Action 0 selects b; every other value selects d.
        switch (i) {
            case 0:
                FrameManager.Companion.b(iFrame);
                break;
            default:
                FrameManager.Companion.d(iFrame);
                break;
        }
    }
}
