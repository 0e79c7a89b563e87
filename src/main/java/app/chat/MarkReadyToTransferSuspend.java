/*
 * Marks a chat view model ready as one coroutine step: it turns comparison on, tells the message
 * manager it may transfer, then calls the model's ready hook. create copies the captured view
 * model and invoke runs the body at once without suspending.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MarkReadyToTransferSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * View model whose flag, manager and ready hook are driven on each run.
     */
    public final BaseChatViewModel viewModel;

    public MarkReadyToTransferSuspend(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = baseChatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkReadyToTransferSuspend(viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkReadyToTransferSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseChatViewModel baseChatViewModel = viewModel;
        // Set before the hook below runs, so any code called from onChatReady sees comparison
        // already on.
        baseChatViewModel.compareEnabled = true;
        // The manager is switched before onChatReady, so the hook runs with transfer already
        // allowed.
        baseChatViewModel.getMessageManager().setReadyToTransfer();
        baseChatViewModel.onChatReady();
        return Unit.INSTANCE;
    }
}
