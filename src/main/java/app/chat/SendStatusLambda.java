/*
 * Coroutine body that passes a FragmentActionRouter built with the value 7 to the
 * WebSummaryViewModel's emitState and then completes with Unit.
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

public final class SendStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebSummaryViewModel owner;

    public SendStatusLambda(WebSummaryViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The new instance keeps the same view model, so each launch emits to the same owner.
        return new SendStatusLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendStatusLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed starting result, so nothing is emitted in that case.
        ResultKt.throwOnFailure(result);
        // This is the same path as SendEventLambda; only the router's constructor value differs,
        // here 7 instead of 1.
        FragmentActionRouter router = new FragmentActionRouter(7);
        owner.emitState(router);
        return Unit.INSTANCE;
    }
}
