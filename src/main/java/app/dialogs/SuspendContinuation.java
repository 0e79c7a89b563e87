/*
 * Holds the suspend state for ShareManager.fetchShareLink: the resumed result and the
 * state-machine label. On resume, it records the result, sets the sign bit of label to mark the
 * resumption, and calls fetchShareLink again with this continuation and null and 0 arguments, so
 * the function continues from its saved label.
 */
package app.dialogs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ShareManager owner;

    public SuspendContinuation(ShareManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ShareManager.fetchShareLink(this.owner, null, null, 0, this);
    }
}
