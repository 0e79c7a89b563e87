/*
 * Suspend lambda that reads a PreloadTask's loadState and returns it boxed as an Integer, without
 * suspending. Each invoke builds a fresh instance bound to the given completion and runs the body
 * straight away.
 */
package app.preload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReadStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreloadTask owner;

    public ReadStateContinuation(PreloadTask owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new ReadStateContinuation(this.owner, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadStateContinuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The returned marker is discarded because the body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the frame was resumed with a failure instead of reading the state.
        ResultKt.throwOnFailure($result);
        // The other lambdas here store 0 for reset, 1 for success and 2 for failure.
        return Boxing.boxInt(this.owner.loadState.get());
    }
}
