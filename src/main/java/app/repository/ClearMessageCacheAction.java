/*
 * Suspend lambda that walks a list of messages and calls clearCache on each, finishing with Unit
 * without ever suspending. create hands the same list reference to a fresh instance, and invoke
 * builds that instance and runs its body at once.
 */
package app.repository;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import com.quadalio.aihomework.data.database.Message;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ClearMessageCacheAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ArrayList messages;

    public ClearMessageCacheAction(ArrayList messages, Continuation completion) {
        super(2, completion);
        this.messages = messages;
    }

    @Override
    public Continuation create( Object value, Continuation completion) {
        return new ClearMessageCacheAction(messages, completion);
    }

    @Override
    public Object invoke( CoroutineScope p1,  Continuation<? super Unit> p2) {
        return ((ClearMessageCacheAction) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend( Object arg) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, so no cache is cleared after an
        // error.
        ResultKt.throwOnFailure(arg);
        // Each element is cast to Message; one of another type throws ClassCastException and
        // leaves later messages untouched. An empty list clears nothing.
        for (Object message : this.messages) {
            ((Message) message).clearCache();
        }
        return Unit.INSTANCE;
    }
}
