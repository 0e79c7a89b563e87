/*
 * Handles messenger events for a chat view model, in one of two modes fixed at construction. For a
 * sendable-check result it clears the view model's input on success outside mode 1, then records
 * an analytics code for the outcome. For a finished send it tags the sent message with where its
 * content came from. create stores the event on a new instance; other event types pass through
 * with no effect.
 */
package app.chat;

import com.quadalio.aihomework.core.message.CallSendMessageRsp;
import com.quadalio.aihomework.core.message.MessengerEvent;

import app.analytics.AnalyticsTracker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InputSendResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Event under handling, set by create from invoke's first argument.
     */
    public Object event;
    /**
     * Mode 1 selects the alternate path: the input is kept after success and the send is tagged 4
     * instead of 1.
     */
    public final int mode;
    public final ChatViewModel owner;

    public InputSendResultHandler(int i, ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        mode = i;
        owner = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        InputSendResultHandler inputSendResultHandler = new InputSendResultHandler(mode, owner, continuation);
        inputSendResultHandler.event = obj;
        return inputSendResultHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InputSendResultHandler) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MessengerEvent messengerEvent = (MessengerEvent) event;
        // True only for mode 1; every other value, 0 included, takes the default path.
        boolean z = this.mode == 1;
        if (messengerEvent instanceof MessengerEvent.CheckSendableResEvent) {
            MessengerEvent.CheckSendableResEvent checkSendableResEvent = (MessengerEvent.CheckSendableResEvent) messengerEvent;
            // The input box is emptied only when the check succeeded and not in mode 1; for
            // example mode 0 with Offline leaves the typed text in place.
            if (checkSendableResEvent.getCheckRes() == CallSendMessageRsp.Success && !z) {
                ChatViewModel chatViewModel = owner;
                chatViewModel.inputText.set("");
            }
            CallSendMessageRsp checkRes = checkSendableResEvent.getCheckRes();
            // Maps the check result to the analytics code: Success 0, Offline 2, NotLogin 3,
            // Transferring 4, any other value -1; no case gives 1.
            switch (checkRes) {
                case Success:
                    i = 0;
                    break;
                case Offline:
                    i = 2;
                    break;
                case NotLogin:
                    i = 3;
                    break;
                case Transferring:
                    i = 4;
                    break;
                default:
                    i = -1;
                    break;
            }
            // Logged for every sendable-check event, success or not, so a failed check still
            // records its code.
            AnalyticsTracker.logNlogParams("INPUT_SEND", "clickable", String.valueOf(i));
        }
        // Separate from the branch above, so one event is only handled here if it is a
        // send-finished event.
        if (messengerEvent instanceof MessengerEvent.OnSendFinished) {
            ((MessengerEvent.OnSendFinished) messengerEvent).getSendMessage().setAskContentFrom(z ? 4 : 1);
        }
        return Unit.INSTANCE;
    }
}
