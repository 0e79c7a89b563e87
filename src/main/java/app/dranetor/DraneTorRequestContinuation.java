/*
 * Resume state for DraneTorFragment.suspendRequest: it keeps the step label and the last result,
 * and on resume re-enters suspendRequest with itself and null.
 */
package app.dranetor;

import com.quadalio.aihomework.ui.dranetor.DraneTorFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class DraneTorRequestContinuation extends ContinuationImpl {
    public final DraneTorFragment this$0;
    public int label;
    public Object result;

    public DraneTorRequestContinuation(DraneTorFragment draneTorFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = draneTorFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells suspendRequest this is a resume of this frame, not a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return DraneTorFragment.suspendRequest(this.this$0, null, this);
    }
}
