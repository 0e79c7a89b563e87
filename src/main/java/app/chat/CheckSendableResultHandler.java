/*
 * Event handler body that turns a messenger event into a yes/no answer. For a
 * CheckSendableResEvent it calls callback with true exactly when the check result is
 * CallSendMessageRsp.Success. Any other event type is ignored without calling back. create binds
 * the incoming event to a fresh instance, which invokeSuspend then reads.
 */
package app.chat;

import com.quadalio.aihomework.core.message.CallSendMessageRsp;
import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckSendableResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so each run sees the event it was invoked with.
     */
    public Object event;
    public final Function1 callback;

    public CheckSendableResultHandler(Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CheckSendableResultHandler handler = new CheckSendableResultHandler(this.callback, continuation);
        handler.event = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckSendableResultHandler) this.create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MessengerEvent messengerEvent = (MessengerEvent) this.event;
        if (messengerEvent instanceof MessengerEvent.CheckSendableResEvent) {
            // Any check result other than Success gives false, so callback still runs but reports
            // not sendable.
            Boolean sendable = ((MessengerEvent.CheckSendableResEvent) messengerEvent).getCheckRes() == CallSendMessageRsp.Success;
            this.callback.invoke(sendable);
        }

        return Unit.INSTANCE;
    }
}
