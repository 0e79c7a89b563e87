/*
 * Holds the paused state of BaseChatViewModel.handleSendCalculatorMessage. On resume,
 * invokeSuspend saves the result, sets the resume bit in state and re-enters that method with this
 * object.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SendCalculatorMessageContinuation extends ContinuationImpl {

    public final BaseChatViewModel owner;

    public Object result;

    public int state;

    public SendCalculatorMessageContinuation(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entry, because the method receives only null and this
        // object.
        this.result = obj;
        // flag tells the suspend function that it is being resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleSendCalculatorMessage(null, this);
    }
}
