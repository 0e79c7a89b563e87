/*
 * Suspend lambda that puts a PreloadTask back into state 0 and tells the task's callback, if one
 * is set. Like the other state lambdas, each invoke creates a fresh instance for the completion
 * and runs the body once, with no suspension point.
 */
package app.preload;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResetStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreloadTask owner;

    public ResetStateContinuation(PreloadTask owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new ResetStateContinuation(this.owner, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResetStateContinuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Function1 callback;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, so the state stays unchanged.
        ResultKt.throwOnFailure($result);
        AtomicInteger loadState = this.owner.loadState;
        // The same boxed zero is both stored and passed to the callback, so the two always agree.
        Integer i = Integer.valueOf(0);
        // The state is written before the callback runs, so a callback that reads loadState
        // already sees 0.
        loadState.set(i.intValue());
        callback = this.owner.callback;
        // With no callback registered, the reset is silent and only the atomic value changes.
        if(callback != null) {
            callback.invoke(i);
        }

        return Unit.INSTANCE;
    }
}
