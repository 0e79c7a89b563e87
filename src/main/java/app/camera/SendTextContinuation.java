/*
 * Coroutine body that wraps the captured text in an ImagePathAction and emits it through the chat
 * view model's emitState, returning Unit at once without suspending. create copies the view model
 * and text onto a new continuation, and invoke runs create followed by invokeSuspend.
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

public final class SendTextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final String text;

    public SendTextContinuation(ChatViewModel viewModel, String text, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SendTextContinuation(viewModel, text, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((SendTextContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is emitted.
        ResultKt.throwOnFailure(outcome);
        // The second argument is fixed at true here, whereas the message variant takes it from its
        // caller.
        ImagePathAction action = new ImagePathAction(text, true);
        viewModel.emitState(action);
        return Unit.INSTANCE;
    }
}
