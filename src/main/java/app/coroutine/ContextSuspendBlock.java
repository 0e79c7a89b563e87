/*
 * Continuation subclass that passes its wrapped continuation and coroutine context up to
 * ContextContinuation and, when resumed, checks the incoming result with Results.throwOnFailure
 * before returning it.
 */
package app.coroutine;

import continuation.ContextContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import util.Results;

public final class ContextSuspendBlock extends ContextContinuation {
    public ContextSuspendBlock(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    // Rethrows a failed result, otherwise hands it back unchanged.
    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        return result;
    }
}
