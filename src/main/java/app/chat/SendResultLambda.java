/*
 * Reacts to one MessengerEvent from the ChatViewModel. create stores the event in the new
 * instance, and the body clears inputText only when that event is a CheckSendableResEvent with a
 * Success result. The body never suspends and returns Unit for every event.
 */
package app.chat;

import com.quadalio.aihomework.core.message.CallSendMessageRsp;
import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SendResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, stored as Object, and cast back to MessengerEvent in invokeSuspend.
     */
    public Object event;
    public final ChatViewModel presenter;

    public SendResultLambda(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.presenter = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendResultLambda sendResultLambda = new SendResultLambda(this.presenter, continuation);
        sendResultLambda.event = obj;
        return sendResultLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendResultLambda) create((MessengerEvent) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MessengerEvent messengerEvent = (MessengerEvent) this.event;
        // Clear the input once the message was accepted for sending
        if ((messengerEvent instanceof MessengerEvent.CheckSendableResEvent) && ((MessengerEvent.CheckSendableResEvent) messengerEvent).getCheckRes() == CallSendMessageRsp.Success) {
            // Any other event, and the Offline, NotLogin or Transferring results, leave the text
            // as it is. An empty string, not null, becomes the new value.
            this.presenter.inputText.setValue("");
        }
        return Unit.INSTANCE;
    }
}
