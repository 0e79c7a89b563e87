/*
 * Resume state for NetworkRepository.getChatSessions: the owning repository, the value it was
 * resumed with and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#getChatSessions}; resuming re-enters that call.
 */
public final class ChatSessionsContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public ChatSessionsContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR with Integer.MIN_VALUE sets only the sign bit; a label of 2 becomes -2147483646, and
        // a label already negative stays unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.getChatSessions(null, 0, null, null, null, null, this);
    }
}
