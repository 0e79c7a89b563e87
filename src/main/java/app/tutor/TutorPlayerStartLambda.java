/*
 * Coroutine body that restarts the tutor request when the current reply is not yet finished. It
 * never suspends and completes with Unit.
 */
package app.tutor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TutorPlayerStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseTutorViewModel player;

    public TutorPlayerStartLambda(BaseTutorViewModel player, Continuation continuation) {
        super(2, continuation);
        this.player = player;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Gives each run its own copy tied to the same view model.
        return new TutorPlayerStartLambda(this.player, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Makes the copy for this completion and runs it straight away with Unit.
        return ((TutorPlayerStartLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BaseTutorViewModel player = this.player;
        // A finished reply leaves everything as it is. Otherwise the reply list is emptied first
        // and the tutor request follows, so the request starts from an empty list.
        if (!player.isReplyFinished()) {
            player.resetReplyList();
            player.requestTutor();
        }
        return Unit.INSTANCE;
    }
}
