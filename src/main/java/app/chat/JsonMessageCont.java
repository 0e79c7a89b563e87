/*
 * Keeps the state of BaseChatViewModel.handleReSend while it is suspended, so a resumed call
 * continues from the recorded step.
 */
package app.chat;

import com.quadalio.aihomework.data.database.Message;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

public final class JsonMessageCont extends ContinuationImpl {
    /**
     * The view model, message and JSON payload are saved across the suspension and restored by
     * handleReSend.
     */
    public BaseChatViewModel owner;
    public Message message;
    public JSONObject payload;
    public int label;
    public Object result;
    /**
     * In this holder, state, not label, is the field that receives the resume flag in
     * invokeSuspend.
     */
    public int state;
    public final BaseChatViewModel sourceOwner;

    public JsonMessageCont(BaseChatViewModel sourceOwner, Continuation continuation) {
        super(continuation);
        this.sourceOwner = sourceOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        state |= 0x80000000;
        return BaseChatViewModel.handleReSend(sourceOwner, null, this);
    }
}
