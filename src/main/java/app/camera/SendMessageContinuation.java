/*
 * Coroutine body that emits one ImagePathAction, built from the captured text and keepHistory
 * flag, through the captured session's emitState, then finishes with Unit without ever suspending.
 * create builds a fresh copy that keeps the same session, text and flag but is bound to a new
 * continuation. invoke chains create and invokeSuspend, which is how the coroutine machinery
 * starts the body.
 */
package app.camera;

import app.command.ImagePathAction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraViewModelBase session;
    public final String text;
    public final boolean keepHistory;

    public SendMessageContinuation(CameraViewModelBase session, String text, boolean keepHistory, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.text = text;
        this.keepHistory = keepHistory;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String text = this.text;
        boolean keepHistory = this.keepHistory;
        return new SendMessageContinuation(session, text, keepHistory, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The incoming scope is only used for the cast; the body reads nothing from it.
        return ((SendMessageContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value passed in carries a failure, it is rethrown here, so the action is emitted
        // only on a successful resume.
        ResultKt.throwOnFailure(outcome);
        // The flag is passed through unchanged, unlike the text-only variant, which always uses
        // true.
        ImagePathAction action = new ImagePathAction(this.text, this.keepHistory);
        this.session.emitState(action);
        return Unit.INSTANCE;
    }
}
