/*
 * Suspend lambda that records the outcome of a PreloadTask load in its loadState and then passes
 * the same code to the task's optional callback. The success flag given at construction picks the
 * code, and create copies that flag into every fresh instance so each invoke reports the same
 * outcome.
 */
package app.preload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SetStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean success;
    public final PreloadTask owner;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new SetStateContinuation(this.success, this.owner, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetStateContinuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Function1 callback;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown before the state is touched.
        ResultKt.throwOnFailure($result);
        // 1 when loading succeeded, 2 when it failed
        Integer i = Integer.valueOf(this.success ? 1 : 2);
        // Example: success false stores 2 and then calls the callback with 2.
        this.owner.loadState.set(i.intValue());
        callback = this.owner.callback;
        if(callback != null) {
            callback.invoke(i);
        }

        return Unit.INSTANCE;
    }

    /**
     * The arity of 2 matches the two-argument invoke used by Function2.
     */
    public SetStateContinuation(boolean success, PreloadTask owner, Continuation completion) {
        super(2, completion);
        this.success = success;
        this.owner = owner;
    }
}
