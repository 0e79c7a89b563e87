/*
 * Holds the suspended state of BaseChatViewModel.handleMessageListChanged: the event, a view model
 * reference and the latest resume value. Resuming sets the sign bit of signState and calls the
 * method again with null and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MessageListContinuation extends ContinuationImpl {
    public BaseChatViewModel presenter;
    public Object event;

    public final BaseChatViewModel outer;
    public Object result;
    public int signState;

    public MessageListContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.outer = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return BaseChatViewModel.handleMessageListChanged(this.outer, null, this);
    }
}
