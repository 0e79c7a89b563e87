/*
 * Suspend lambda that sends one SSE keep-alive request and returns what execute() gives back,
 * without suspending. The inland flag picks the dedicated inland service or the plain inland
 * service, and any throwable, checked or not, leaves invokeSuspend unchanged through sneakyThrow.
 */
package app.repository;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class InlandSseKeepAliveAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {

    /**
     * Fixed when the lambda is built and copied by create, so every launch of one instance targets
     * the same service.
     */
    public final boolean inland;
    public final NetworkRepository owner;

    public InlandSseKeepAliveAction(boolean inland, NetworkRepository owner, Continuation completion) {
        super(2, completion);
        this.inland = inland;
        this.owner = owner;
    }

    @Override
    public Continuation create( Object value, Continuation completion) {
        return new InlandSseKeepAliveAction(inland, owner, completion);
    }

    @Override
    public Object invoke( CoroutineScope p1,  Continuation<?> p2) {
        return ((InlandSseKeepAliveAction) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend( Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume value is rethrown here, before any request is sent.
            ResultKt.throwOnFailure(result);
            boolean isInland = this.inland;
            NetworkRepository networkRepository = this.owner;
            // execute() runs on the calling thread, so the dispatcher this lambda is launched on
            // must tolerate blocking; true uses getInlandDedicatedService, false uses
            // getInlandService.
            return isInland ? networkRepository.getInlandDedicatedService().inlandSseLiveKeep().execute() : networkRepository.getInlandService().inlandSseLiveKeep().execute();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the blocking call without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as-is, checked
        // exceptions included.
        throw (T) thrown;
    }
}
