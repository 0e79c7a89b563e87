/*
 * Holds the paused state of SummaryToolsViewModel.verifyWebSummaryUrl: its step label, the resume
 * value, and saved locals in the remaining fields.
 */
package app.tools;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TabSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public String name;
    public String value;
    public int index;
    public SummaryToolsViewModel owner;
    public final SummaryToolsViewModel host;

    public TabSuspendContinuation(SummaryToolsViewModel host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping the step in the lower bits, before handing this
        // object back to the function.
        this.label |= Integer.MIN_VALUE;
        return SummaryToolsViewModel.verifyWebSummaryUrl(this.host, 0, null, null, this);
    }
}
