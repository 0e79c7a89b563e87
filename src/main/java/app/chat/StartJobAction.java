/*
 * Coroutine body that starts a ConfirmSummaryCardJob on the default dispatcher in the web summary
 * view model's scope. It stores the returned Job in the view model's summaryJob field so later
 * code can reach it. The body does not wait for that job; it returns Unit right after launching.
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

public final class StartJobAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebSummaryViewModel owner;

    public StartJobAction(WebSummaryViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartJobAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartJobAction) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SummaryCompanion companion = WebSummaryViewModel.Companion;
        WebSummaryViewModel viewModel = this.owner;
        // Replaces any job stored before; an earlier job is not cancelled by this line. The launch
        // is tied to viewModelScope, so it ends when the view model is cleared.
        viewModel.summaryJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ConfirmSummaryCardJob(viewModel, null));
        return Unit.INSTANCE;
    }
}
