/*
 * Suspension frame for BaseChatViewModel.updateBookmark that keeps a resumed result, a step label
 * and a timestamp across suspension. Resuming stores the value, sets label's sign bit and
 * re-enters updateBookmark with null and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class TimedSuspend extends ContinuationImpl {
    public int label;
    public long timestamp;
    public Object result;
    public final BaseChatViewModel owner;

    public TimedSuspend(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseChatViewModel.updateBookmark(owner, null, this);
    }
}
