/*
 * Result listener that lets a CheckAbleContinueAction proceed with the stored request type only
 * when the result is true; a false result is ignored.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.CheckAbleContinueAction;
import com.quadalio.aihomework.utils.ResultListener;

public final class ContinueCallback implements ResultListener {

    public final CheckAbleContinueAction action;

    public final int requestType;

    public ContinueCallback(CheckAbleContinueAction action, int requestType) {
        this.action = action;
        this.requestType = requestType;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            int actionState = CheckAbleContinueAction.stableState;
            // requestType is passed on unchanged from the constructor.
            this.action.proceed(this.requestType);
        }
    }
}
