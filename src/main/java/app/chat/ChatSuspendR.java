/*
 * Suspension frame for BaseChatViewModel.handleMessageEvent that keeps a resumed result and step
 * label. Resuming stores the value, sets label's sign bit and re-enters handleMessageEvent with
 * two nulls and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatSuspendR extends ContinuationImpl {

    public Object result;
    public int label;
    public final BaseChatViewModel owner;

    public ChatSuspendR(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseChatViewModel.handleMessageEvent(owner, null, null, this);
    }
}
