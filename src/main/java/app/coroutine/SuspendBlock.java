package app.coroutine;

import continuation.BaseContinuation;

import kotlin.coroutines.Continuation;

import util.Results;

/**
 * Continuation whose body only forwards its resumed result.
 */
public final class SuspendBlock extends BaseContinuation {
    public SuspendBlock(Continuation continuation) {
        super(continuation);
    }

    // Rethrows a failed result, otherwise hands it back unchanged.
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result throws here, so only successful values reach the return.
        Results.throwOnFailure(result);
        return result;
    }
}
