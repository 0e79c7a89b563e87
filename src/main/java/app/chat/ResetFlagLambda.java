/*
 * Acts as a coroutine body that sends the first image for a WholePageChatViewModel and then clears
 * its summarizing flag. Both steps run in order inside a single invokeSuspend, with no suspension
 * point between them.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResetFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WholePageChatViewModel owner;

    public ResetFlagLambda(WholePageChatViewModel wholePageChatViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = wholePageChatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFlagLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument only drives the cast. The work runs on the fresh instance that create
        // returns, which holds the same owner.
        return ((ResetFlagLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // summarizing is cleared only after sendFirstImg returns. Nothing here catches errors, so
        // an exception from sendFirstImg leaves the flag true.
        WholePageChatViewModel.sendFirstImg(this.owner);
        this.owner.summarizing = false;
        return Unit.INSTANCE;
    }
}
