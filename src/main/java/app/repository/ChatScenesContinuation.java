/*
 * Resume state for NetworkRepository.fetchChatScenes: the owning repository, the last resumed
 * value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#fetchChatScenes}; resuming re-enters that call.
 */
public final class ChatScenesContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public ChatScenesContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes -2147483647 when
        // fetchChatScenes is re-entered.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchChatScenes(0, null, this);
    }
}
