/*
 * Turns a success result into a dispatch posted on the main thread 500 ms later. The dispatch goes
 * to the tools tab fragment when type is 0 and to the summary view model otherwise, and a failure
 * result posts nothing.
 */
package app.tools;

import com.quadalio.aihomework.utils.ResultListener;
import com.quadalio.aihomework.utils.MainThreadUtil;

import app.task.DispatchRunnable;

public final class DelayedCallback implements ResultListener {
    public final int index;
    public final String tag;
    public final Object target;
    public final int type;

    public DelayedCallback(Object target, String tag, int index, int type) {
        this.type = type;
        this.target = target;
        this.index = index;
        this.tag = tag;
    }

    @Override
    public void onResult(boolean isSuccess) {
        switch (this.type) {
            case 0:
                // Posts a DispatchRunnable with code 6 after 500 ms; the target must be a
                // HomeToolsTabFragment or the cast throws when the result arrives.
                if (isSuccess) {
                    MainThreadUtil.mainHandler.postDelayed(
                            new DispatchRunnable((HomeToolsTabFragment) this.target,
                                    this.index,
                                    this.tag, 6),
                            500L);
                    return;
                }
                return;
            default:
                // Any type other than 0 lands here and sends code 7 to a SummaryToolsViewModel
                // target.
                if (isSuccess) {
                    MainThreadUtil.mainHandler.postDelayed(
                            new DispatchRunnable((SummaryToolsViewModel) this.target,
                                    this.index,
                                    this.tag, 7),
                            500L);
                    return;
                }
        }
    }
}
