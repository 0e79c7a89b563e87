/*
 * Suspension frame for MainChatViewModel.handleMessageAdded. It keeps the resumed result, a step
 * label and the Added event across a suspension, and resuming it re-enters handleMessageAdded with
 * null for the event and this frame.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageListChangedEvent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class AddedMessageSuspend extends ContinuationImpl {
    public Object result;
    public int label;
    public MessageListChangedEvent.Added addedEvent;
    public final MainChatViewModel owner;

    public AddedMessageSuspend(MainChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.handleMessageAdded(null, this);
    }
}
