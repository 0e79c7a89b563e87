/*
 * A continuation for GuideCache.fetchGuide. When resumed, it stores the result, sets the high bit
 * of state, and calls fetchGuide again with itself so that method can carry on from where it left
 * off.
 */
package chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public GuideCache guideCache;
    public Object result;
    public int state;
    public final GuideCache cache;

    public LoadContinuation(GuideCache cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in 0x80000000 keeps the lower bits of state intact and only raises the top bit.
        state |= 0x80000000;
        return cache.fetchGuide(this);
    }
}
