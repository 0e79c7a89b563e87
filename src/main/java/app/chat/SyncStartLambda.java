/*
 * Coroutine body that starts the PDF summary job. It launches PdfSummaryCoroutine on the IO
 * dispatcher inside the PdfSummaryChatViewModel's scope and stores the Job in summaryJob.
 */
package app.chat;

import camera5.LoginStateProvider;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SyncStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfSummaryChatViewModel owner;

    public SyncStartLambda(PdfSummaryChatViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same view model.
        return new SyncStartLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncStartLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed starting result is rethrown before any job is launched.
        ResultKt.throwOnFailure(result);
        LoginStateProvider loginStateProvider = PdfSummaryChatViewModel.PAGE_SIZE_CONFIG;
        PdfSummaryChatViewModel owner = this.owner;
        // getClass here only forces a null check on the view model before it is used.
        owner.getClass();
        // The body returns as soon as the launch is made, without waiting for the summary. The job
        // is cancelled with the view-model scope, and a later run overwrites summaryJob without
        // cancelling the earlier job.
        owner.summaryJob = BuildersKt.launch(ViewModelKt.getViewModelScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PdfSummaryCoroutine(owner, null));
        return Unit.INSTANCE;
    }
}
