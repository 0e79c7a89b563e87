/*
 * Holds the paused state of BaseTutorFragment.goBack. Resuming stores the result, sets the top bit
 * of label to mark a resume rather than a fresh call, and calls goBack again with this same
 * object.
 */
package app.tutor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TutorFragmentGoBackContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final BaseTutorFragment owner;

    public TutorFragmentGoBackContinuation(BaseTutorFragment baseTutorFragment, Continuation continuation) {
        super(continuation);
        this.owner = baseTutorFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.goBack(this);
    }
}
