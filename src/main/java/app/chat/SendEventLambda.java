/*
 * Coroutine body that sends a FragmentActionRouter built with the value 1 to the
 * WebSummaryViewModel through emitState, then completes without suspending.
 */
package app.chat;

import app.command.FragmentActionRouter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebSummaryViewModel owner;

    public SendEventLambda(WebSummaryViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets its own instance tied to the same view model.
        return new SendEventLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendEventLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed starting result is rethrown before anything is emitted.
        ResultKt.throwOnFailure(result);
        // The constructor argument 1 is the only difference from SendStatusLambda, which sends the
        // same router type built with 7.
        FragmentActionRouter router = new FragmentActionRouter(1);
        owner.emitState(router);
        return Unit.INSTANCE;
    }
}
