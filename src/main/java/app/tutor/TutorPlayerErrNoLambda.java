/*
 * Coroutine body that passes the error number of a VideoAnsVerify into the view model's
 * updateState, so the verify result sets the player state. Both objects are captured at
 * construction and the body completes with Unit.
 */
package app.tutor;

import com.quadalio.aihomework.core.message.messenger.VideoAnsVerify;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TutorPlayerErrNoLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseTutorViewModel player;
    public final VideoAnsVerify verify;

    public TutorPlayerErrNoLambda(BaseTutorViewModel player, VideoAnsVerify videoAnsVerify, Continuation continuation) {
        super(2, continuation);
        this.player = player;
        this.verify = videoAnsVerify;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies keep both the view model and the same verify object.
        return new TutorPlayerErrNoLambda(this.player, this.verify, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds the copy for this completion and runs it immediately with Unit.
        return ((TutorPlayerErrNoLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The error number is passed on unchanged; whatever it holds, 0 included, becomes the new
        // state.
        int errNo = this.verify.getErrNo();
        BaseTutorViewModel player = this.player;
        player.updateState(errNo);
        return Unit.INSTANCE;
    }
}
