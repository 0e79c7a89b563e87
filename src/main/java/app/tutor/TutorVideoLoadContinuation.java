/*
 * Holds the paused state of TutorVideoFragmentNew.loadVideoData. Resuming stores the result, sets
 * label's top bit to mark a resume, and calls loadVideoData again with null as its second argument
 * and this object, which carries the saved label.
 */
package app.tutor;

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TutorVideoLoadContinuation extends ContinuationImpl {

    public TutorVideoFragmentNew L$0;
    public int I$0;
    public Object result;
    public int label;
    public final TutorVideoFragmentNew owner;

    public TutorVideoLoadContinuation(TutorVideoFragmentNew fragment, Continuation continuation) {
        super(continuation);
        this.owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return TutorVideoFragmentNew.loadVideoData(this.owner, null, this);
    }
}
