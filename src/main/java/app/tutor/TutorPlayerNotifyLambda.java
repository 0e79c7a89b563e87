/*
 * Coroutine body that takes the error number from a VideoAnsNotifyNew and applies it as the view
 * model's state through updateState. It keeps both objects from construction and completes with
 * Unit without suspending.
 */
package app.tutor;

import com.quadalio.aihomework.core.message.messenger.VideoAnsNotifyNew;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TutorPlayerNotifyLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VideoAnsNotifyNew notify;
    public final BaseTutorViewModel player;

    public TutorPlayerNotifyLambda(BaseTutorViewModel player, VideoAnsNotifyNew videoAnsNotifyNew, Continuation continuation) {
        super(2, continuation);
        this.player = player;
        this.notify = videoAnsNotifyNew;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run's copy carries the same view model and notify object.
        return new TutorPlayerNotifyLambda(this.player, this.notify, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates the copy for the given completion and runs it with Unit at once.
        return ((TutorPlayerNotifyLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // No mapping is applied; the notify object's error number itself is the state, 0 included.
        int errNo = this.notify.getErrNo();
        BaseTutorViewModel player = this.player;
        player.updateState(errNo);
        return Unit.INSTANCE;
    }
}
