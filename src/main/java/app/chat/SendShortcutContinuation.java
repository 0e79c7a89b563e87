/*
 * Holds the paused state of BaseChatViewModel.sendShortcut, including a key string kept across the
 * suspension. On resume, invokeSuspend stores the value, sets the resume bit and calls
 * sendShortcut again.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SendShortcutContinuation extends ContinuationImpl {

    public final BaseChatViewModel owner;

    public Object result;

    public String key;

    public int state;

    public SendShortcutContinuation(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag tells the suspend function that it is being resumed
        this.state |= Integer.MIN_VALUE;
        // The placeholder arguments 0, null and null are passed on resume.
        return this.owner.sendShortcut(0, null, null, this);
    }
}
