/*
 * Coroutine body that starts the summary-card confirmation job for a PhotoSummaryChatViewModel. It
 * launches ConfirmSummaryCardCoroutine on the IO dispatcher inside the view model's scope and
 * stores the resulting Job in confirmSummaryCardJob.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class StartSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoSummaryChatViewModel sessionOwner;

    public StartSyncLambda(PhotoSummaryChatViewModel sessionOwner, Continuation continuation) {
        super(2, continuation);
        this.sessionOwner = sessionOwner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartSyncLambda(sessionOwner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartSyncLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This body never suspends. It returns as soon as the child job is launched, not when that
        // job finishes.
        ResultKt.throwOnFailure(result);
        KProperty[] delegatedProperties = PhotoSummaryChatViewModel.delegatedProperties;
        PhotoSummaryChatViewModel sessionOwner = this.sessionOwner;
        // getClass only forces a null check on the captured view model before it is used.
        sessionOwner.getClass();
        // Because the job lives in the view-model scope, it is cancelled when that scope is
        // cancelled. A later run replaces the stored reference without cancelling the earlier job.
        sessionOwner.confirmSummaryCardJob = BuildersKt.launch(ViewModelKt.getViewModelScope(sessionOwner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConfirmSummaryCardCoroutine(sessionOwner, null));
        return Unit.INSTANCE;
    }
}
