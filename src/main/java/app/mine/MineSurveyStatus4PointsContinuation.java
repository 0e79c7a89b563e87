/*
 * Holds the suspended state of MineViewModel4Points.fetchSurveyStatus between suspensions; only
 * the label and result are saved, no spilled locals. invokeSuspend stores the result, marks the
 * label as a resumption and re-enters fetchSurveyStatus with this object.
 */
package app.mine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Unlike the other continuations, no L$ fields are declared here.
 */
public final class MineSurveyStatus4PointsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final MineViewModel4Points this$0;

    public MineSurveyStatus4PointsContinuation(MineViewModel4Points mineViewModel4Points, Continuation continuation) {
        super(continuation);
        this.this$0 = mineViewModel4Points;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return MineViewModel4Points.fetchSurveyStatus(this.this$0, this);
    }
}
