/*
 * Holds the paused state of MainChatViewModel.fetchShortcutList. On resume, invokeSuspend saves
 * the incoming value, marks state as resuming and re-enters fetchShortcutList with this same
 * object. cachedOwner keeps the view model across the suspension.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FetchShortcutListContinuation extends ContinuationImpl {

    public final MainChatViewModel owner;

    public Object value;

    public int state;

    public MainChatViewModel cachedOwner;

    public FetchShortcutListContinuation(MainChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Storing the value first lets the re-entered function read it.
        this.value = obj;
        // flag tells the suspend function that it is being resumed
        this.state |= Integer.MIN_VALUE;
        return MainChatViewModel.fetchShortcutList(this.owner, this);
    }
}
