/*
 * Coroutine body that reads a stored text value from the app preferences and hands it to the
 * navigation helper, finishing with Unit without suspending.
 */
package app.hybrid;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.launch.AppPreferences;
import app.navigation.NavHelper;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class GradeCardStats extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The arity comes from the caller, but create always rebuilds with 2, which matches the
     * two-argument invoke.
     */
    public GradeCardStats(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GradeCardStats(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GradeCardStats) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        NavHelper.process(AppPreferences.getPlaceholderText());
        return Unit.INSTANCE;
    }
}
