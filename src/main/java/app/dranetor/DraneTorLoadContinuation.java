/*
 * Resume state for DraneTorFragment.suspendLoad: it keeps the step label and the last result, and
 * on resume re-enters suspendLoad with itself.
 */
package app.dranetor;

import com.quadalio.aihomework.ui.dranetor.DraneTorFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class DraneTorLoadContinuation extends ContinuationImpl {
    public final DraneTorFragment this$0;
    public int label;
    public Object result;

    public DraneTorLoadContinuation(DraneTorFragment draneTorFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = draneTorFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells suspendLoad this is a resume of this frame, not a new call.
        this.label |= Integer.MIN_VALUE;
        return DraneTorFragment.suspendLoad(this.this$0, this);
    }
}
