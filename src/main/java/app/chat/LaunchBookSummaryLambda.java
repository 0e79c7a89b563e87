/*
 * Acts as a coroutine body that starts loading a book summary for a BookSummaryChatViewModel. It
 * launches LoadBookSummaryLambda as a separate child job and does not wait for it.
 */
package app.chat;

import app.camera5.DefaultOptions;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchBookSummaryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookSummaryChatViewModel owner;

    public LaunchBookSummaryLambda(BookSummaryChatViewModel bookSummaryChatViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = bookSummaryChatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchBookSummaryLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to CoroutineScope but only serves to build the new instance.
        // The instance it runs is the one create returns, not this one.
        return ((LaunchBookSummaryLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DefaultOptions defaultOptions = BookSummaryChatViewModel.Companion;
        BookSummaryChatViewModel owner = this.owner;
        // launch runs the work on the IO dispatcher in the scope that scopeOf gives for the owner.
        // With CoroutineStart.DEFAULT the new job is scheduled at once. This lambda then returns
        // Unit without waiting, so the summary may still be loading after it ends.
        // LoadBookSummaryLambda gets a null continuation because launch supplies the real one
        // through create.
        BuildersKt.launch(BuildersKt.scopeOf(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadBookSummaryLambda(owner, null));
        return Unit.INSTANCE;
    }
}
