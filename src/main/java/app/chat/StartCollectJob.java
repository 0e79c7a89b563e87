/*
 * Coroutine body that starts a ChatLimitCoroutine on the default dispatcher in the task's view
 * model scope. It keeps the returned Job in the task's confirmSummaryCardJob field so the task can
 * reach that job later. The body returns as soon as launch does, without waiting for the new
 * coroutine.
 */
package app.chat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.summary.SummaryCompanion;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartCollectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiImageSummaryTask owner;

    public StartCollectJob(MultiImageSummaryTask owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartCollectJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartCollectJob) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SummaryCompanion companion = MultiImageSummaryTask.Companion;
        MultiImageSummaryTask task = owner;
        // Replaces any job stored before; an earlier job is not cancelled by this line. Because
        // the launch uses viewModelScope, clearing the task's view model cancels the new job.
        task.confirmSummaryCardJob = BuildersKt.launch(ViewModelKt.getViewModelScope(task), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ChatLimitCoroutine(task, (Continuation) null));
        return Unit.INSTANCE;
    }
}
