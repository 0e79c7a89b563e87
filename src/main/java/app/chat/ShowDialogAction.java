/*
 * Coroutine body that asks the PDF summary view model to dispatch a FragmentActionRouter built
 * with code 1. create copies only the owner into each new instance, and invoke uses the scope only
 * for its cast. The body therefore runs once per launch without suspending.
 */
package app.chat;

import app.command.FragmentActionRouter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ShowDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfSummaryChatViewModel owner;

    public ShowDialogAction(PdfSummaryChatViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDialogAction(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDialogAction) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A new router is made on every run rather than shared between launches.
        FragmentActionRouter action = new FragmentActionRouter(1);
        owner.dispatch(action);
        return Unit.INSTANCE;
    }
}
