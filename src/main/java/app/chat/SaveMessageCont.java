/*
 * Stores the paused state of BaseChatViewModel.sendChase, so a resumed call can continue from its
 * saved step with its locals.
 */
package app.chat;

import com.quadalio.aihomework.data.database.Message;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveMessageCont extends ContinuationImpl {
    public int step;
    public Object result;
    /**
     * state is the field that receives the resume flag in invokeSuspend.
     */
    public int state;
    /**
     * These are locals of sendChase kept while it waits: a second view model reference, the
     * payload, the session id, the text, the message, and the index and count counters.
     */
    public BaseChatViewModel owner2;
    public Serializable payload;
    public String sessionId;
    public String text;
    public Message message;
    public int index;
    public int count;
    public final BaseChatViewModel owner;

    public SaveMessageCont(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        state |= 0x80000000;
        return owner.sendChase(null, this);
    }
}
