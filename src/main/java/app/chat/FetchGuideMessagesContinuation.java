/*
 * Holds the saved state of MainChatViewModel.fetchGuideMessages while that suspend function is
 * paused, using the standard Kotlin continuation pattern. When the coroutine resumes,
 * invokeSuspend stores the incoming value in result, sets the resume bit in state, and calls
 * fetchGuideMessages again with this same object. The other fields keep the key, the response, the
 * collections, the iterator, the host view model and the loop index between suspension points.
 */
package app.chat;

import com.quadalio.aihomework.data.network.model.GetGuideMessageResponse;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FetchGuideMessagesContinuation extends ContinuationImpl {

    public final MainChatViewModel owner;

    public Object result;

    public int state;

    public String key;

    public GetGuideMessageResponse response;

    public Collection collection;

    public Collection items;

    public Iterator iterator;

    public MainChatViewModel host;

    public int index;

    public FetchGuideMessagesContinuation(MainChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value must be stored before re-entry, because fetchGuideMessages is handed only this
        // object and has to take the resumed value from here.
        this.result = obj;
        // flag tells the suspend function that it is being resumed
        this.state |= Integer.MIN_VALUE;
        return MainChatViewModel.fetchGuideMessages(this.owner, this);
    }
}
