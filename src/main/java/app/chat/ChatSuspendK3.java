/*
 * Suspension frame for MultiImageSummaryTask.loopGetSummaryStatus, with slots for a label, a
 * state, a step counter, a value and a cached task. On resume it keeps the incoming value in
 * lastResult, sets label's sign bit and calls the loop again with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatSuspendK3 extends ContinuationImpl {
    public int label;
    public int state;
    public int step;
    public Object value;
    public Object lastResult;
    public MultiImageSummaryTask cachedOwner;
    public final MultiImageSummaryTask owner;

    public ChatSuspendK3(MultiImageSummaryTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loopGetSummaryStatus(this);
    }
}
