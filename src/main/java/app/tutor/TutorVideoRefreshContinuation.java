/*
 * Holds the paused state of the fragment's refreshVideo. Resuming stores the result, marks label's
 * top bit as a resume, and calls refreshVideo again with false and this object.
 */
package app.tutor;

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TutorVideoRefreshContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final TutorVideoFragmentNew fragment;

    public TutorVideoRefreshContinuation(TutorVideoFragmentNew fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        TutorVideoFragmentNew fragment = this.fragment;
        return fragment.refreshVideo(false, this);
    }
}
