/*
 * Suspension frame for BaseChatViewModel.sendInputText that keeps a resumed result and step label.
 * Resuming stores the value, sets label's sign bit and calls sendInputText again with null and
 * this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatSuspendN0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final BaseChatViewModel owner;

    public ChatSuspendN0(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseChatViewModel.sendInputText(owner, null, this);
    }
}
