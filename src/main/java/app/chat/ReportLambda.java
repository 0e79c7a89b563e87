/*
 * Coroutine body that resets the multi-image summary state. It replaces the direction arguments
 * held by MultiImageSummaryTask.Companion with a fresh MultipleImagesChatDirectionArgs, then calls
 * reset on the fragment's view model.
 */
package app.chat;

import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReportLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiImagesSummaryChatBaseFragment owner;

    public ReportLambda(MultiImagesSummaryChatBaseFragment owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The fragment is carried into each new instance, so every run resets that fragment's view
        // model.
        return new ReportLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // getClass here only forces a null check on the companion reference; its result is not
        // used.
        MultiImageSummaryTask.Companion.getClass();
        // The new arguments are set before reset runs, so anything reset reads from the companion
        // already sees the fresh object.
        MultiImageSummaryTask.Companion.getDirectionArgs().setValue(new MultipleImagesChatDirectionArgs());
        owner.getViewModel().reset();
        return Unit.INSTANCE;
    }
}
