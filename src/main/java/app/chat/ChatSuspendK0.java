/*
 * Suspension frame for BaseChatViewModel.handleFasterAnswerRendered, holding the resumed result
 * and a step label. On resume it stores the value, sets the sign bit of label and calls that
 * method again with null and itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatSuspendK0 extends ContinuationImpl {

    public Object result;
    public int label;
    public final BaseChatViewModel owner;

    public ChatSuspendK0(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseChatViewModel.handleFasterAnswerRendered(owner, null, this);
    }
}
