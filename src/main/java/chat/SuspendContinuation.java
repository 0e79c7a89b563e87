/*
 * A continuation for GuideCache.getGuide. On resume, it stores the result, sets the high bit of
 * state, and calls getGuide again with itself.
 */
package chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final GuideCache cache;

    public SuspendContinuation(GuideCache cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= 0x80000000;
        return cache.getGuide(this);
    }
}
