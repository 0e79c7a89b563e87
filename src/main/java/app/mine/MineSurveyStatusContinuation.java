/*
 * Holds the suspended state of MineViewModel.fetchSurveyStatus between suspensions; only label and
 * result are kept. invokeSuspend stores the delivered result, flags the label as a resumption and
 * re-enters fetchSurveyStatus with this object to continue.
 */
package app.mine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MineSurveyStatusContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final MineViewModel this$0;

    public MineSurveyStatusContinuation(MineViewModel mineViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mineViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return MineViewModel.fetchSurveyStatus(this.this$0, this);
    }
}
