/*
 * Resume state for NetworkRepository.getShareLink: the repository it belongs to, the value
 * delivered on resume and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#getShareLink}; resuming re-enters that call.
 */
public final class ShareLinkContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public ShareLinkContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes; a label of 0 becomes -2147483648, and repeating the OR leaves
        // it at that value.
        this.label |= Integer.MIN_VALUE;
        return owner.getShareLink(null, null, 0, this);
    }
}
