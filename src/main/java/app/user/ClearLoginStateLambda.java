/*
 * A two-argument suspend lambda whose body tells the listeners of UserManager.INSTANCE that the
 * user is logged out, by calling notifyListeners(false). invoke builds a fresh instance through
 * create and runs its body at once with Unit. The body has no suspension point, so it finishes in
 * one step and returns Unit.
 */
package app.user;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearLoginStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearLoginStateLambda() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is not kept; only the continuation carries into the new instance.
        return new ClearLoginStateLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearLoginStateLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, so listeners are not notified after an error.
        ResultKt.throwOnFailure(obj);
        UserManager.INSTANCE.notifyListeners(false);
        return Unit.INSTANCE;
    }

    public ClearLoginStateLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
