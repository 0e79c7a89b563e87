/*
 * Coroutine body that logs under the view model's own tag and then tells the view model that the
 * reply has ended through onReplyEnd. It runs straight through and completes with Unit.
 */
package app.tutor;

import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.log.Logger2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TutorPlayerAddAudioLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseTutorViewModel player;

    public TutorPlayerAddAudioLambda(BaseTutorViewModel player, Continuation continuation) {
        super(2, continuation);
        this.player = player;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh copy bound to the same view model.
        return new TutorPlayerAddAudioLambda(this.player, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates the copy for this completion and runs it at once with Unit.
        return ((TutorPlayerAddAudioLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown, so neither the log nor onReplyEnd happens.
        ResultKt.throwOnFailure(result);
        Logger2 logger2 = KeyboardLogUtil.scope;
        BaseTutorViewModel player = this.player;
        LogUtil2.log(player.getLogTag(), "verify addAudioToPlayer");
        // The log line is written first, so it appears even if onReplyEnd throws.
        player.onReplyEnd();
        return Unit.INSTANCE;
    }
}
