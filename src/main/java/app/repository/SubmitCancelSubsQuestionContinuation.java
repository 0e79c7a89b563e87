/*
 * Resume state for NetworkRepository.submitCancelSubsQuestion: the repository it belongs to, the
 * value it was resumed with and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#submitCancelSubsQuestion}; resuming re-enters that call.
 */
public final class SubmitCancelSubsQuestionContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public SubmitCancelSubsQuestionContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set, so a label of 1 becomes -2147483647 and the low bits survive
        // when submitCancelSubsQuestion is re-entered.
        this.label |= Integer.MIN_VALUE;
        return owner.submitCancelSubsQuestion(null, this);
    }
}
