/*
 * A two-argument suspend lambda whose body tells the listeners of UserManager.INSTANCE that the
 * user is logged in, by calling notifyListeners(true). invoke creates a fresh instance through
 * create and runs its body immediately with Unit. Having no suspension point, it completes in one
 * step and returns Unit.
 */
package app.user;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetLoginStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public SetLoginStateLambda() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the continuation is carried over; the first argument is dropped.
        return new SetLoginStateLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetLoginStateLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so listeners hear nothing after an error.
        ResultKt.throwOnFailure(obj);
        UserManager.INSTANCE.notifyListeners(true);
        return Unit.INSTANCE;
    }

    public SetLoginStateLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
