/*
 * Suspension state for HighPriceLoader.process. It keeps the resumed result, the label, and a
 * saved owner and index across a suspension, and on resumption it passes itself back into process.
 */
package ad.pricing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation
extends ContinuationImpl {
    public HighPriceLoader owner;
    public int savedIndex;
    public Object result;
    public int label;
    public final HighPriceLoader receiver;

    public ProcessContinuation(HighPriceLoader highPriceLoader, Continuation continuation) {
        super(continuation);
        this.receiver = highPriceLoader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label, leaving its low bits intact, before re-entering process with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.process(this);
    }
}
