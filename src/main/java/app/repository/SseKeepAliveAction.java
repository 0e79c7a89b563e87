/*
 * Runs one blocking keep-alive call on the calling thread and returns whatever execute() yields,
 * never suspending. create copies only the repository, so each launch gets a fresh instance
 * sharing it.
 */
package app.repository;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Sends the SSE keep-alive request through the business service.
 */
public final class SseKeepAliveAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {

    /**
     * The repository whose business service sends the request; it is the only state copied by
     * create.
     */
    public final NetworkRepository owner;

    public SseKeepAliveAction(NetworkRepository owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Continuation create( Object value,  Continuation completion) {
        return new SseKeepAliveAction(owner, completion);
    }

    @Override
    public Object invoke( CoroutineScope p1,  Continuation<?> p2) {
        return ((SseKeepAliveAction) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend( Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume value is rethrown before any request goes out.
            ResultKt.throwOnFailure(result);
            // Because execute() blocks, the dispatcher that launches this lambda must tolerate
            // blocking work.
            return owner.getBusinessService().sseLiveKeep().execute();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only gives the catch
            // block a way to end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the blocking call without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the caught throwable leaves unchanged, checked
        // ones included.
        throw (T) thrown;
    }
}
