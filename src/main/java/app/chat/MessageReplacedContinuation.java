/*
 * Holds the suspended state of BaseChatViewModel.handleMessageReplaced: the Replaced event, a
 * boolean flag, a view model reference and the latest resume value. Each resume sets the sign bit
 * of signState and re-enters the method on the outer view model with null and this frame.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageListChangedEvent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MessageReplacedContinuation extends ContinuationImpl {
    public MessageListChangedEvent.Replaced changed;
    public boolean replacedFlag;
    public BaseChatViewModel presenter;

    public final BaseChatViewModel outer;
    public Object result;
    public int signState;

    public MessageReplacedContinuation(BaseChatViewModel baseChatViewModel,
                                       Continuation continuation) {
        super(continuation);
        this.outer = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return this.outer.handleMessageReplaced(null, this);
    }
}
