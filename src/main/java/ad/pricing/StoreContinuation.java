/*
 * Suspension state for NoFloorLoader.store. It keeps the resumed result, the label and a saved
 * loader reference, and on resumption it passes itself back into store.
 */
package ad.pricing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation
extends ContinuationImpl {
    public int label;
    public final NoFloorLoader owner;
    public Object result;
    public NoFloorLoader storage;

    public StoreContinuation(NoFloorLoader noFloorLoader, Continuation continuation) {
        super(continuation);
        this.owner = noFloorLoader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label, keeping its low bits, before re-entering store.
        this.label |= Integer.MIN_VALUE;
        return this.owner.store(this);
    }
}
