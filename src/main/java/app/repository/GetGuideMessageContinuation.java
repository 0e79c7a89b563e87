/*
 * Resume state for NetworkRepository.getGuideMessage: the repository it belongs to, the resumed
 * value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#getGuideMessage}; resuming re-enters that call.
 */
public final class GetGuideMessageContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public GetGuideMessageContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set, so a label of 3 becomes -2147483645, and getGuideMessage's
        // result goes straight back to the resumer.
        this.label |= Integer.MIN_VALUE;
        return owner.getGuideMessage(null, this);
    }
}
