/*
 * Resume state for NetworkRepository.getQuestionDetails: the owning repository, the last resumed
 * value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#getQuestionDetails}; resuming re-enters that call.
 */
public final class QuestionDetailsContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public QuestionDetailsContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE changes only the sign bit; a label of 0 becomes -2147483648
        // and an already negative label stays the same.
        this.label |= Integer.MIN_VALUE;
        return owner.getQuestionDetails(null, this);
    }
}
