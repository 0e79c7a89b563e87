/*
 * Holds the suspended state of BaseChatViewModel.buildMessagesAddedEvent. The Added event, the
 * view model and the latest resume value stay in public fields, so the method can continue from
 * where it paused.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageListChangedEvent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AddedMessageContinuation extends ContinuationImpl {
    public MessageListChangedEvent.Added added;
    public Object result;

    public final BaseChatViewModel outer;
    public int signState;
    public BaseChatViewModel presenter;

    public AddedMessageContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.outer = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes signState negative, and its lower bits stay as they were.
        this.signState |= Integer.MIN_VALUE;
        return BaseChatViewModel.buildMessagesAddedEvent(this.outer, null, this);
    }
}
