/*
 * Acts as a coroutine body that emits one FragmentActionRouter built with 8 through the owning
 * IxmeRioViewModel's emitState. It performs no other work and returns Unit.
 */
package ixmerio;

import app.command.FragmentActionRouter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PostBroadcastLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IxmeRioViewModel owner;

    public PostBroadcastLambda(IxmeRioViewModel ixmeRioViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = ixmeRioViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostBroadcastLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance with the same owner is created for each invoke. The scope argument is
        // only cast and is never read afterwards.
        return ((PostBroadcastLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Each run builds a new router object rather than reusing one. Because of this, every
        // emission hands emitState a distinct instance.
        FragmentActionRouter fragmentActionRouter = new FragmentActionRouter(8);
        this.owner.emitState(fragmentActionRouter);
        return Unit.INSTANCE;
    }
}
